/*
 * Shows the result list for the stored query, filters the adapter as soon as the view is built,
 * and hands a tapped result to the owning TabController.
 */
package app.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.info.model.ItemRecord;
import search.SearchAdapter;
import search.SearchFilter;

/**
 * The search results; query is the text typed so far, and a tapped result goes on the tab's card.
 */
public class SearchFragment extends Fragment {

    public String query = "";
    public SearchAdapter adapter;
    public TabController tabController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ListView results = (ListView) inflater.inflate(R.layout.fragment_search, container, false);
        // A new adapter is made each time the view is created, so the results are rebuilt from
        // query when the fragment comes back.
        adapter = new SearchAdapter(getContext());
        results.setAdapter(adapter);
        results.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                tabController.showNoun((ItemRecord) adapter.getItem(position)));
        // The stored query is used, so a re-created view shows the same results as before.
        new SearchFilter(adapter).filter(query);
        return results;
    }
}
