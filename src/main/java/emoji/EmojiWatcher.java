/*
 * Attaches to an EditText as a TextWatcher whose three callbacks do nothing, so typed text is
 * never changed.
 */
package emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Emoji watcher of an EditText. No emoji font is bundled, so the platform draws emoji and the text
 * is left as typed.
 */
public final class EmojiWatcher implements TextWatcher {

    /**
     * The field is stored, but none of the callbacks read it.
     */
    public final EditText editText;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
