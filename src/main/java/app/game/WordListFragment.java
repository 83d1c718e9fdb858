/*
 * Lists the favorite nouns in a ListView through a FavoriteNounAdapter. A tap opens a
 * ShareFragment. A long press opens a dialog showing the noun's article and label, whose OK and
 * Delete buttons go to one DialogPositiveListener.
 */
package app.game;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.adapter.FavoriteNounAdapter;
import noun.db.FavoriteNounDao;
import dialog.AlertDialogBuilder;
import listeners.DialogPositiveListener;
import base.AlertParams;
import app.info.model.Item;

public class WordListFragment extends Fragment implements WordInfoHost {

    public ListView wordList;
    public FavoriteNounAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // onResume() relies on wordList being set here; with no container no view is built and wordList
        // stays unset.
        if (viewGroup == null) return null;
        View root = layoutInflater.inflate(R.layout.fragment_word_list, viewGroup, false);
        wordList = root.findViewById(R.id.word_list);
        // Both the long press and the tap map a row by its position into the adapter's data
        // source.
        wordList.setOnItemLongClickListener(new WordLongClickListener(this));
        wordList.setOnItemClickListener(new WordClickListener(this));
        return root;
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // The adapter is created once and reused on later resumes, unless the favorites store it
        // reads was replaced (FavoriteNounDao.initialize with a new context).
        if (adapter == null || adapter.dataSource != FavoriteNounDao.getInstance()) adapter = new FavoriteNounAdapter(getContext(), 0);
        // The adapter is set on the list again at every resume, even when it is reused.
        wordList.setAdapter(adapter);
    }

    /**
     * Builds the dialog for the row at position; the HTML message is formatted with the noun's
     * article text first and its label second.
     */
    public final void showWordInfo(int position) {
        Item item = (Item) ((ArrayList) ((FavoriteNounDao) adapter.dataSource).getAll()).get(position);
        DialogPositiveListener listener = new DialogPositiveListener(this, 1, item);
        Spanned message = Html.fromHtml(String.format(getResources().getString(R.string.game_word_list_dialog_message), new Object[]{item.getFlagNames(), item.getLabel()}),
                Html.FROM_HTML_MODE_LEGACY);
        AlertDialogBuilder builder = new AlertDialogBuilder(requireActivity());
        AlertParams params = builder.params;
        params.message = message;
        params.positiveButtonText = params.context.getText(R.string.button_ok);
        // The positive and negative buttons share one kind-1 listener that holds the item.
        params.positiveButtonListener = listener;
        params.negativeButtonText = params.context.getText(R.string.button_delete);
        params.negativeButtonListener = listener;
        builder.create().show();
    }
}
