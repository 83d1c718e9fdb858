/*
 * Turns a Robolectric screen into text for assertions and printing. idle drains the main looper,
 * texts walks a view tree depth-first in child order, and show puts the activity title above its
 * window's texts and those of any dialog still showing. Callers idle first, so that posted work
 * has updated the views before they are read.
 */
package com.drarofen.articuli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: runs what the main looper has queued and reads what a screen shows.
 */
public final class Screen {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under root, one line each, with a button's state. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is invisible or gone hides its whole subtree, so none of its children are
        // read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text add no line. State markers follow the text on the same line,
        // as in "Beginner (checked)".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText());
            if (!view.isEnabled()) out.append(" (disabled)");
            if (view.isSelected()) out.append(" (checked)");
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The title and texts of an activity, then those of the dialog showing over it, if any. */
    public static String show(Activity activity) {
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        String screen = "Title: " + title + "\n" + texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is added only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            screen += "Dialog:\n" + texts(dialog.getWindow().getDecorView());
        }
        return screen;
    }
}
