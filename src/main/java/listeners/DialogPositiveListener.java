/*
 * Handles clicks for two dialogs, told apart by kind: a second round over the wrong answers of a
 * finished game, and deleting a favorite from the word info dialog. owner and target are untyped
 * and are cast according to kind.
 */
package listeners;

import android.content.DialogInterface;

import androidx.fragment.app.BackStackRecord;

import app.game.NounDetailFragment;
import com.drarofen.articuli.R;
import app.game.WordListFragment;
import app.info.model.Item;

import com.drarofen.articuli.common.activity.GameContainerActivity;

import noun.db.FavoriteNounDao;

import java.util.ArrayList;

/**
 * Kind 0: "see incorrect nouns" of the finished game; the wrongly answered nouns come again as
 * cards, target being the fragment that shows the first. Kind 1: the word info dialog of the
 * favorites list, whose Delete button removes target, the favorite; OK only closes the dialog.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;
    public final Object target;

    public DialogPositiveListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            GameContainerActivity game = (GameContainerActivity) owner;
            // The wrong answers are copied into the new queue, and a new empty list collects the
            // wrong answers of this round.
            game.remainingArticles = new ArrayList(game.incorrectArticles);
            game.incorrectArticles = new ArrayList();
            // The bar keeps counting every answer, so it grows by the nouns asked again.
            game.progressBar.setMax(game.totalRounds + game.remainingArticles.size());
            // The head of the queue becomes the current noun and the rest wait for later rounds;
            // with 10 rounds and 3 wrong answers the bar's maximum has just become 13.
            game.currentArticle = (Item) game.remainingArticles.remove(0);
            NounDetailFragment fragment = (NounDetailFragment) target;
            fragment.noun = game.currentArticle;
            // Replaces whatever fills main_fragment with the card, reusing the target fragment.
            BackStackRecord ft = new BackStackRecord(game.getSupportFragmentManager());
            ft.replace(R.id.main_fragment, fragment);
            ft.commitInternal(false);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            WordListFragment list = (WordListFragment) owner;
            FavoriteNounDao.getInstance().delete((Item) target);
            // The notification makes the list ask its adapter again for the count and rows, after
            // the favorite has been deleted.
            list.adapter.notifyDataSetChanged();
        }
    }
}
