/*
 * Handles a card's two action buttons: action 0 adds or removes the shown noun in the favorites
 * repository, and any other action opens the word intent built by LinkKeyHolder. Both do nothing
 * when the card has no noun.
 */
package app.game;

import android.view.View;

import app.consent.LinkKeyHolder;
import app.info.model.Item;

public final class WordActionClickListener implements View.OnClickListener {

    public final int action;
    public final NounDetailFragment fragment;

    public WordActionClickListener(NounDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Item item = fragment.noun;
                if (item != null) {
                    if (!fragment.isBookmarked) fragment.repository.insert(item);
                    else fragment.repository.delete(item);
                    // Membership is read back from the repository rather than flipped, so the icon
                    // matches what was actually stored.
                    fragment.isBookmarked = fragment.repository.exists(fragment.noun);
                    fragment.favoriteButton.setBackgroundResource(fragment.isBookmarked ? R.drawable.ic_action_bookmark : R.drawable.ic_action_bookmark_blank);
                }
                break;
            default:
                item = fragment.noun;
                if (item != null) fragment.startActivity(LinkKeyHolder.createWordIntent(3, item, fragment.getContext()));
        }
    }
}
