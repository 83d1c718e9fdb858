package app.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import search.SearchAdapter;
import search.SearchFilter;

/**
 * Serves two targets. Action 0 filters the TabController's search fragment after each edit; any
 * other value updates a SearchView while the user types.
 */
public final class SearchTextWatcher implements TextWatcher
{
    public final int action;
    public final Object target;

    public SearchTextWatcher(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch(action)
        {
            case 0:
                break;
        }
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        switch (action)
        {
            case 0:
                break;
            default:
                SearchView owner = (SearchView) target;
                // Reads the current text of the query field rather than s, and everything below
                // depends on whether that text is empty.
                owner.mUserQuery = owner.mSearchSrcTextView.getText();
                boolean hasText = !TextUtils.isEmpty(owner.mUserQuery);
                owner.updateSubmitButton(hasText);
                boolean showVoice = false;
                // The voice button shows only when voice search is enabled, the view is expanded
                // and there is no text. In that case the go button is hidden.
                if (owner.mVoiceButtonEnabled && !owner.mIconified && !hasText)
                {
                    owner.mGoButton.setVisibility(View.GONE);
                    showVoice = true;
                }
                owner.mVoiceButton.setVisibility(showVoice ? View.VISIBLE : View.GONE);
                owner.updateCloseButton();
                owner.updateFocusedState();
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        switch (action)
        {
            case 0:
                SearchFragment owner = ((TabController) target).searchFragment;
                // The query is stored even without an adapter; filtering runs only once an adapter
                // exists.
                owner.query = s.toString();
                SearchAdapter adapter = owner.adapter;
                if (adapter != null)
                {
                    // A new SearchFilter is made for every change.
                    SearchFilter f = new SearchFilter(adapter);
                    f.filter(owner.query);
                }
                break;
            default:
                break;
        }
    }
}
