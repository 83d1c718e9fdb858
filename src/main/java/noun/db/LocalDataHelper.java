/*
 * Opens local_data.db at schema version 3, creates the favorite_noun table on first use and adds
 * the adjective column when an older file is upgraded.
 */
package noun.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import base.AppContext;

public final class LocalDataHelper extends SQLiteOpenHelper {
    /**
     * FavoriteNounDao.initialize compares this reference to decide whether to rebuild its
     * instance.
     */
    public final AppContext context;

    public LocalDataHelper(AppContext appContext) {
        super(appContext, "local_data.db", null, 3);
        this.context = appContext;
    }

    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Column names and order must match FavoriteNounDao.columns. search_term uses nocase
        // collation, so sorting on it ignores case.
        sQLiteDatabase.execSQL("create table favorite_noun(_id integer primary key autoincrement, article_mask tinyint not null, word varchar not null, adjective varchar, meaning varchar default null, search_term varchar collate nocase not null, article_mask_game tinyint not null )");
    }

    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i2, int i6) {
        Log.w(LocalDataHelper.class.getName(), "Upgrading database from version " + i2 + " to " + i6);
        // Upgrades from 1 to 2 and from 1 to 3 both need only the adjective column, because a
        // 1-to-3 upgrade runs as one call.
        if (1 == i2 && 2 == i6) {
            sQLiteDatabase.execSQL("alter table favorite_noun add column adjective varchar");
            return;
        }
        if (1 == i2 && 3 == i6) {
            sQLiteDatabase.execSQL("alter table favorite_noun add column adjective varchar");
            return;
        }
        if (2 == i2 && 3 == i6) {
            // A version 2 file may already have the column, so a failing ALTER is logged and
            // ignored instead of aborting the upgrade.
            try {
                sQLiteDatabase.execSQL("alter table favorite_noun add column adjective varchar");
            } catch (SQLException unused) {
                Log.w(LocalDataHelper.class.getName(), "Already added 'adjective' column");
            }
        }
    }
}
