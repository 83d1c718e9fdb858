// Stand-in for AppCompat's SearchView: a search plate (the query field in its frame, and a close
// button), then submit and voice buttons. Fields carry the names the app's listeners read.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.game.SearchTextWatcher;
import app.ui.layout.ViewLayoutListener;

public class SearchView extends LinearLayout {

    /** The query field. */
    public final AutoCompleteTextView mSearchSrcTextView;
    /** The frame holding mSearchSrcTextView; its width sizes the suggestion dropdown. */
    public final FrameLayout mSearchEditFrame;
    /** The search plate: mSearchEditFrame and the close button. */
    public final LinearLayout mSearchPlate;
    /** Submit button: sends the field its search action. */
    public final ImageView mGoButton;
    /** Voice button. */
    public final ImageView mVoiceButton;
    /** Whether voice search is available; nothing here offers it. */
    public boolean mVoiceButtonEnabled;
    /** Whether the view is collapsed to its icon; it never collapses here. */
    public boolean mIconified;
    /** Whether a search icon stands before the field, widening the dropdown; none is shown here. */
    public boolean mIconifiedByDefault;
    /** The query as last read from mSearchSrcTextView. */
    public CharSequence mUserQuery;

    private final ImageView closeButton;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchSrcTextView = new AutoCompleteTextView(context);
        mSearchSrcTextView.setSingleLine();
        mSearchSrcTextView.addTextChangedListener(new SearchTextWatcher(this, 1));
        mSearchEditFrame = new FrameLayout(context);
        mSearchEditFrame.addView(mSearchSrcTextView);
        mSearchEditFrame.addOnLayoutChangeListener(new ViewLayoutListener(this, 2));
        closeButton = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Only clears the text here; AppCompat also refocuses it, or collapses an empty
        // iconified-by-default view.
        closeButton.setOnClickListener(view -> mSearchSrcTextView.setText(""));
        mSearchPlate = new LinearLayout(context);
        mSearchPlate.addView(mSearchEditFrame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSearchPlate.addView(closeButton);
        mGoButton = button(context, android.R.drawable.ic_menu_send);
        // Sends the field its search action; AppCompat submits non-blank queries to its query
        // listener and hides the keyboard.
        mGoButton.setOnClickListener(view -> mSearchSrcTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        mVoiceButton = button(context, android.R.drawable.ic_btn_speak_now);
        mVoiceButton.setVisibility(GONE);
        addView(mSearchPlate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mGoButton);
        addView(mVoiceButton);
        updateSubmitButton(false);
        updateCloseButton();
    }

    private static ImageView button(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        return button;
    }

    /** Shows the submit button while there is text and the view is expanded. */
    public void updateSubmitButton(boolean hasText) {
        // AppCompat also needs submit enabled and focus, and shows it without text when voice is
        // off.
        mGoButton.setVisibility(hasText && !mIconified ? VISIBLE : GONE);
    }

    /** Shows the close button while the field holds text. */
    public void updateCloseButton() {
        // AppCompat also shows it on an empty field when iconified by default.
        closeButton.setVisibility(TextUtils.isEmpty(mSearchSrcTextView.getText()) ? GONE : VISIBLE);
    }

    /** Shows the plate activated while the field has focus. */
    public void updateFocusedState() {
        mSearchPlate.setActivated(mSearchSrcTextView.hasFocus());
    }
}
