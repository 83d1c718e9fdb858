/*
 * Gets every favorite from the DAO singleton on each count and item request and keeps no copy of
 * its own.
 */
package app.adapter;

import android.content.Context;

import noun.db.FavoriteNounDao;
import search.SearchAdapter;

/**
 * Lists the favorites in getAll() order, read anew on every call so that a deleted favorite goes.
 */
public final class FavoriteNounAdapter extends SearchAdapter {

    public final FavoriteNounDao dataSource = FavoriteNounDao.getInstance();

    /**
     * The layout argument is unused: every row shows the article over the display name.
     */
    public FavoriteNounAdapter(Context context, int layout) {
        super(context);
    }

    @Override
    public int getCount() {
        return dataSource.getAll().size();
    }

    @Override
    public Object getItem(int position) {
        // The position indexes a freshly read getAll() list, in the same order getCount counted,
        // so row n is the nth favorite as the DAO returns it now.
        return dataSource.getAll().get(position);
    }
}
