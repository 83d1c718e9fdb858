/*
 * Runs a prefix query against the noun database on each filter call and hands the nouns found to
 * the adapter, replacing what it showed.
 */
package search;

import android.database.Cursor;

import noun.db.NounDatabase;

import java.util.ArrayList;

/**
 * Finds the nouns of the full dictionary (noun_2) whose search term starts with the query and
 * that a card can ask, and shows them in the adapter; an empty query shows nothing.
 */
public final class SearchFilter {

    public static final int MAX_RESULTS = 50;

    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    public void filter(String query) {
        ArrayList results = new ArrayList();
        // The query is trimmed before use, so blank text counts as empty; e.g. " ab " searches for
        // terms that start with "ab".
        if (!query.trim().isEmpty()) {
            // Results come sorted by search_term and are capped at MAX_RESULTS, which is passed as
            // the limit string.
            Cursor cursor = NounDatabase.getInstance().database.query("noun_2", NounDatabase.nounColumns,
                    "search_term LIKE ? AND article_mask_game != 0", new String[]{query.trim() + "%"}, null, null, "search_term",
                    String.valueOf(MAX_RESULTS));
            while (cursor.moveToNext()) {
                results.add(NounDatabase.cursorToNoun(cursor));
            }
            cursor.close();
        }
        // A new list is assigned rather than the old one being changed, and then the view is told
        // to redraw.
        adapter.results = results;
        adapter.notifyDataSetChanged();
    }
}
