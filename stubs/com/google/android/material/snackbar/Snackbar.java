// Stand-in for Material's Snackbar: a bottom bar that shows a snackbar content layout.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.ViewGroup;

public class Snackbar extends BaseTransientBottomBar {

    /** Theme attributes for the action button and message styles, in that order. */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    /**
     * contentViewCallback animates the content in and out; this stand-in shows and hides without
     * animation, so it is not kept.
     */
    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        super(context, parent, content);
    }
}
