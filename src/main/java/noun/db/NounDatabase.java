/*
 * Reads a bundled noun database that keeps nouns in tables named noun_ plus a level number, along
 * with lookup tables for articles and integer parameters. initialize builds one shared instance
 * and calls open, which attaches the database only when the file on disk reports schema version 9.
 * open then loads articles into FlagFormatter and parameters into memory. Random picks and
 * favourite lookups query a level table by id, and the highest id per level is cached in maxIds.
 */
package noun.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import base.AppContext;

import app.info.model.FlagFormatter;
import app.info.model.ItemRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class NounDatabase {
    /**
     * Positions match the indices read in cursorToNoun.
     */
    public static final String[] nounColumns = {"_id", "article_mask", "word", "adjective", "meaning", "search_term", "article_mask_game"};
    public static final String[] articleColumns = {"_id", "word"};
    public static final String[] paramColumns = {"_id", "name", "value"};
    public static NounDatabase instance;
    public final Random random = new Random();
    public final HashMap maxIds = new HashMap();
    /**
     * Parameter name to value, filled by loadParams; stays null until open succeeds.
     */
    public HashMap params;
    public SQLiteDatabase database;
    public NounDatabaseHelper helper;

    /**
     * Joins nounColumns with commas and no spaces, giving "_id,article_mask,word,...".
     */
    public static String columnList() {
        StringBuilder sb2 = new StringBuilder();
        for (String str : nounColumns) {
            if (sb2.length() > 0) {
                sb2.append(",");
            }
            sb2.append(str);
        }
        return sb2.toString();
    }

    /**
     * The caller must already have moved to the first row. An empty cursor gives null, which
     * getRandomNoun uses to detect a missing id.
     */
    public static ItemRecord cursorToNoun(Cursor cursor) {
        if (cursor.getCount() == 0) {
            return null;
        }
        return new ItemRecord(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6));
    }

    public static synchronized NounDatabase getInstance() {
        return instance;
    }

    /**
     * The result of open is not checked, so the returned instance can hold no database when the
     * file's version is not 9.
     */
    public static synchronized NounDatabase initialize(AppContext appContext) {
        if (instance == null || appContext != instance.helper.context) {
            NounDatabase nounDatabase = new NounDatabase();
            instance = nounDatabase;
            nounDatabase.helper = new NounDatabaseHelper(appContext);
            instance.open();
        }
        return instance;
    }

    /**
     * Looks up params favorite_id_1 to favorite_id_3 and loads each one from level 2. Absent keys
     * are skipped, but an id with no matching row adds a null entry.
     */
    public final ArrayList getFavoriteNouns() {
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i < 4; i++) {
            Integer num = (Integer) this.params.get("favorite_id_" + i);
            if (num != null) {
                arrayList.add(loadNoun(Long.valueOf(num.intValue()), 2));
            }
        }
        return arrayList;
    }

    /**
     * The table name is built from level, so level 3 reads noun_3. Returns null if no row has that
     * id.
     */
    public final ItemRecord loadNoun(Long id, int level) {
        Cursor query = this.database.query("noun_" + level, nounColumns, "_id = ?", new String[]{Long.toString(id.longValue())}, null, null, null);
        query.moveToFirst();
        ItemRecord noun = cursorToNoun(query);
        query.close();
        return noun;
    }

    /**
     * The highest id is read once per level and then cached. Rows added later above it are never
     * drawn.
     */
    public final ItemRecord getRandomNoun(int level) {
        long maxId;
        if (this.maxIds.containsKey(level)) {
            maxId = ((Long) this.maxIds.get(level)).longValue();
        } else {
            Cursor rawQuery = this.database.rawQuery("SELECT MAX(_id) FROM noun_" + level, null);
            rawQuery.moveToFirst();
            maxId = rawQuery.getLong(0);
            rawQuery.close();
            this.maxIds.put(level, Long.valueOf(maxId));
        }
        ItemRecord nounFromCursor;
        // Ids may have gaps, so keep drawing until a row exists
        do {
            // Draws from 1 to max. For example, a max of 500 and a draw of 0.999 give 500, so
            // the row holding the max id itself can be picked. The table needs a row somewhere
            // in that range, or the loop never ends.
            long id = 1 + (long) (maxId * this.random.nextDouble());
            Cursor query = this.database.query("noun_" + level, nounColumns, "_id = ?", new String[]{Long.toString(id)}, null, null, null);
            query.moveToFirst();
            nounFromCursor = cursorToNoun(query);
            query.close();
        } while (nounFromCursor == null);
        return nounFromCursor;
    }

    /**
     * The static FlagFormatter.flagNames is replaced as a whole, and only after every article row
     * has been read into the new map.
     */
    public final synchronized void loadArticles() {
        HashMap hashMap = new HashMap<>();
        Cursor query = this.database.query("articles", articleColumns, null, null, null, null, "_id");
        query.moveToFirst();
        while (!query.isAfterLast()) {
            hashMap.put(Integer.valueOf(query.getInt(0)), query.getString(1));
            query.moveToNext();
        }
        query.close();
        FlagFormatter.flagNames = hashMap;
    }

    public final synchronized void loadParams() {
        this.params = new HashMap();
        Cursor query = this.database.query("int_param", paramColumns, null, null, null, null, null);
        query.moveToFirst();
        while (!query.isAfterLast()) {
            // A repeated name keeps the value from the last row read.
            this.params.put(query.getString(1), Integer.valueOf(query.getInt(2)));
            query.moveToNext();
        }
        query.close();
    }

    /**
     * The version is checked on a separate read-only handle before the helper opens the file, so a
     * file with any other version is never opened by the helper. Once a database is attached,
     * later calls return true without reloading anything.
     */
    public final synchronized boolean open() {
        NounDatabaseHelper nounDatabaseHelper = this.helper;
        SQLiteDatabase sQLiteDatabase = null;
        int dbVersion = 0;
        // Read the file's schema version directly; a missing or unreadable file counts as version 0
        try {
            sQLiteDatabase = SQLiteDatabase.openDatabase(nounDatabaseHelper.databasePath, null, SQLiteDatabase.OPEN_READONLY);
            dbVersion = sQLiteDatabase.getVersion();
        } catch (SQLiteException unused) {
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        // 9 matches the version NounDatabaseHelper passes to SQLiteOpenHelper, so
        // getReadableDatabase below does not trigger its onUpgrade.
        if (dbVersion != 9) {
            return false;
        }
        if (this.database != null) {
            return true;
        }
        this.database = this.helper.getReadableDatabase();
        // Articles and params load only on the first successful open.
        loadArticles();
        loadParams();
        return true;
    }
}
