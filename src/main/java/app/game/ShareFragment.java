/*
 * A bottom action sheet for sharing a word, a quiz or a score about model, or for opening word
 * info. Each button gets a ShareClickListener whose action code picks its branch.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.consent.LinkKeyHolder;
import app.info.model.MutableItem;
import com.google.android.material.button.MaterialButton;
import sheet.ActionSheet;

public final class ShareFragment extends ActionSheet
{
    public final MutableItem model;
    public final int kind;
    public final int count;
    /**
     * Left null by the constructor. While it is null, the word info button only dismisses the
     * sheet.
     */
    public ComponentFactory callback;

    public ShareFragment(MutableItem model, int kind)
    {
        this.model = model;
        this.kind = kind;
        // count is fixed at 2 and passed to the word, quiz and score share calls.
        this.count = 2;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        View rootView = inflater.inflate(R.layout.fragment_share, container, false);
        MaterialButton button = rootView.findViewById(R.id.share_word);
        button.setOnClickListener(new ShareClickListener(this, 0));
        button = rootView.findViewById(R.id.share_quiz);
        button.setOnClickListener(new ShareClickListener(this, 1));
        button = rootView.findViewById(R.id.share_score);
        button.setText(LinkKeyHolder.scoreLabel(this.requireActivity()));
        // The score button works only when model.count is non-zero. With zero it is disabled and
        // gets no listener.
        if (model.count != 0)
            button.setOnClickListener(new ShareClickListener(this, 2));
        else
            button.setEnabled(false);
        button = rootView.findViewById(R.id.share_word_info);
        button.setOnClickListener(new ShareClickListener(this, 3));
        return rootView;
    }
}
