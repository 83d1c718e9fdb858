/*
 * Opens WordListFragment's word-info dialog for a long-pressed row; returning true consumes the
 * long press, so no click follows it.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

public final class WordLongClickListener implements AdapterView.OnItemLongClickListener {

    public final WordListFragment wordListFrag;

    public WordLongClickListener(WordListFragment wordListFrag) {
        this.wordListFrag = wordListFrag;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        wordListFrag.showWordInfo(position);
        return true;
    }
}
