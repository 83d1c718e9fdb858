// Stand-in for Material's snackbar anchor listener: after each layout of the anchor's window it
// moves the showing snackbar so that its bottom edge meets the anchor's top.
package i2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class f implements ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    public final i_2 snackbar;
    public final View anchor;

    public f(i_2 snackbar, View anchor) {
        this.snackbar = snackbar;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        // Nothing to move while the snackbar is not showing.
        if (snackbar.i.getParent() == null) return;
        int[] anchorPos = new int[2];
        int[] parentPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        snackbar.parent.getLocationInWindow(parentPos);
        int margin = snackbar.parent.getHeight() - (anchorPos[1] - parentPos[1]);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.i.getLayoutParams();
        // Set only on a change, so the layout it asks for does not repeat forever.
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin;
            snackbar.i.setLayoutParams(params);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /** Stops following the anchor. */
    public void a() {
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        anchor.removeOnAttachStateChangeListener(this);
    }
}
