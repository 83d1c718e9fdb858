/*
 * Ties a TextInputLayout's end icon to its field: a FocusChangeListener made with kind 1 reports
 * focus changes, shouldShowIcon decides whether the icon should show and animateIcon applies that.
 */
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.game.FocusChangeListener;

/**
 * Shows a text input's clear icon only while its field has focus and holds text.
 */
public final class ClearIconController {

    public final TextInputLayout layout;

    /** Follows the focus of the layout's field, which must already be added. */
    public ClearIconController(TextInputLayout layout) {
        this.layout = layout;
        layout.editText.setOnFocusChangeListener(new FocusChangeListener(this, 1));
    }

    public boolean shouldShowIcon() {
        EditText field = layout.editText;
        // An empty field hides the icon even while it has focus, since there is nothing to clear.
        return field.hasFocus() && field.getText().length() > 0;
    }

    public void animateIcon(boolean show) {
        layout.setEndIconVisible(show);
    }
}
