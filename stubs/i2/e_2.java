// Stand-in for the callback through which Material's snackbar manager shows and dismisses one
// snackbar.
package i2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class e_2 {

    public final i_2 snackbar;

    public e_2(i_2 snackbar) {
        this.snackbar = snackbar;
    }

    /** Adds the snackbar's view at the bottom of its parent, then lifts it above the anchor. */
    public void show() {
        snackbar.parent.addView(snackbar.i, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (snackbar.l != null) snackbar.l.onGlobalLayout();
    }

    /** Removes the view, stops following the anchor and lets the manager show the next one. */
    public void dismiss() {
        snackbar.parent.removeView(snackbar.i);
        if (snackbar.l != null) snackbar.l.a();
        G0.h_2.h().onDismissed(this);
    }
}
