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
    public final AutoCompleteTextView I;
    /** The frame holding I; its width sizes the suggestion dropdown. */
    public final FrameLayout Q;
    /** The search plate: Q and the close button. */
    public final LinearLayout K;
    /** Submit button: sends the field its search action. */
    public final ImageView N;
    /** Voice button. */
    public final ImageView P;
    /** Whether voice search is available; nothing here offers it. */
    public boolean q0;
    /** Whether the view is collapsed to its icon; it never collapses here. */
    public boolean j0;
    /** Whether a search icon stands before the field, widening the dropdown; none is shown here. */
    public boolean i0;
    /** The query as last read from I. */
    public CharSequence r0;

    private final ImageView closeButton;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        I = new AutoCompleteTextView(context);
        I.setSingleLine();
        I.addTextChangedListener(new SearchTextWatcher(this, 1));
        Q = new FrameLayout(context);
        Q.addView(I);
        Q.addOnLayoutChangeListener(new ViewLayoutListener(this, 2));
        closeButton = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(view -> I.setText(""));
        K = new LinearLayout(context);
        K.addView(Q, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        K.addView(closeButton);
        N = button(context, android.R.drawable.ic_menu_send);
        N.setOnClickListener(view -> I.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        P = button(context, android.R.drawable.ic_btn_speak_now);
        P.setVisibility(GONE);
        addView(K, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(N);
        addView(P);
        w(false);
        s();
    }

    private static ImageView button(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        return button;
    }

    /** Shows the submit button while there is text and the view is expanded. */
    public void w(boolean hasText) {
        N.setVisibility(hasText && !j0 ? VISIBLE : GONE);
    }

    /** Shows the close button while the field holds text. */
    public void s() {
        closeButton.setVisibility(TextUtils.isEmpty(I.getText()) ? GONE : VISIBLE);
    }

    /** Shows the plate activated while the field has focus. */
    public void v() {
        K.setActivated(I.hasFocus());
    }
}
