// Stand-in for Material's Snackbar: a frame holding the content, added to the parent while the
// snackbar manager shows it and kept above its anchor view.
package i2;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class i_2 {

    /** Theme attributes for the action button and message styles, in that order. */
    public static final int[] D = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    /** The snackbar's view; child 0 is the content. */
    public final FrameLayout i;
    /** How long it shows, in ms; -2 is until dismissed. */
    public int k;
    /** Keeps the view above the anchor, or null without an anchor. */
    public f l;
    public final AccessibilityManager C;
    /** What the snackbar manager shows and dismisses. */
    public final e_2 v = new e_2(this);

    final ViewGroup parent;

    /**
     * contentViewCallback animates the content in and out; this stand-in shows and hides without
     * animation, so it is not kept.
     */
    public i_2(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        C = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        i = new FrameLayout(context);
        // Material's dark snackbar surface.
        i.setBackgroundColor(0xFF323232);
        i.addView(content);
    }
}
