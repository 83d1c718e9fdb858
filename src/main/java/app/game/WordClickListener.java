/*
 * Opens a ShareFragment for a tapped favorites row, with a kind-0 ComponentFactory over the list
 * fragment as its callback.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

import app.info.model.MutableItem;

public final class WordClickListener implements AdapterView.OnItemClickListener {

    public final WordListFragment wordListFrag;

    public WordClickListener(WordListFragment wordListFrag) {
        this.wordListFrag = wordListFrag;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position indexes the adapter's data source list directly.
        MutableItem item = (MutableItem) wordListFrag.adapter.dataSource.getAll().get(position);
        ShareFragment shareFrag = new ShareFragment(item, position);
        shareFrag.callback = new ComponentFactory(wordListFrag, 0);
        shareFrag.show(wordListFrag.requireActivity().getSupportFragmentManager(), shareFrag.mTag);
    }
}
