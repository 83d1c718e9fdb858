/*
 * Keeps a TextInputLayout's end icon in step with its field. Focus changes arrive through a
 * FocusChangeListener made with kind 2, refreshIcon shows or hides the icon from hasFocus, and the
 * icon's selected state stands for checked.
 */
package textfield;

import com.google.android.material.textfield.TextInputLayout;

import app.game.FocusChangeListener;

/**
 * Drives a text input's dropdown icon: shown while the field has focus, checked while the dropdown
 * is open. A tap on the icon toggles its checked state.
 */
public final class DropdownIconController {

    public final TextInputLayout layout;
    /** The field's focus as last reported. */
    public boolean hasFocus;
    /** Set when the icon was toggled since the field gained focus; cleared when focus goes. */
    public boolean popupDirty;

    /** Follows the focus of the layout's field, which must already be added. */
    public DropdownIconController(TextInputLayout layout) {
        this.layout = layout;
        layout.editText.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        layout.endIcon.setOnClickListener(icon -> {
            // The click reads the icon's current selected state, so each tap flips it; popupDirty
            // is set after the flip.
            setIconChecked(!icon.isSelected());
            popupDirty = true;
        });
    }

    public void refreshIcon() {
        // Visibility follows only the recorded focus and ignores whether the field holds text.
        layout.setEndIconVisible(hasFocus);
    }

    public void setIconChecked(boolean checked) {
        layout.endIcon.setSelected(checked);
    }
}
