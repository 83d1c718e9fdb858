/*
 * Keeps a user's favourite nouns in the local favorite_noun table and caches the full list in
 * memory. initialize creates the single shared instance and getInstance fetches it, returning null
 * if initialize has not run. insert and delete write to the database and clear the cache, so the
 * next getAll reloads it, and getRandom builds on getAll. exists and delete match rows by article
 * mask, word and meaning rather than by id.
 */
package noun.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import base.AppContext;

import app.info.model.Item;
import app.info.model.MutableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class FavoriteNounDao {
    /**
     * The order matters: getAll reads each field by its position here, 0 to 6.
     */
    public static final String[] columns = {"_id", "article_mask", "word", "adjective", "meaning", "search_term", "article_mask_game"};
    public static FavoriteNounDao instance;
    public SQLiteDatabase database;
    public LocalDataHelper helper;
    /**
     * Cached result of getAll; null means it must be reloaded.
     */
    public ArrayList items;

    public static synchronized FavoriteNounDao getInstance() {
        return instance;
    }

    /**
     * A new instance, with a new helper and writable database, replaces the old one whenever the
     * passed context differs by reference from the current helper's context.
     */
    public static synchronized FavoriteNounDao initialize(AppContext appContext) {
        if (instance == null || appContext != instance.helper.context) {
            LocalDataHelper localDataHelper = new LocalDataHelper(appContext);
            FavoriteNounDao favoriteNounDao = new FavoriteNounDao();
            instance = favoriteNounDao;
            favoriteNounDao.helper = localDataHelper;
            favoriteNounDao.database = localDataHelper.getWritableDatabase();
        }
        return instance;
    }

    /**
     * The argument count follows the WHERE clause that exists and delete choose. A null meaning
     * gives two values, because that clause uses IS NULL; otherwise there are three. For example,
     * flags 5, label "Tisch" and no subtitle give {"5", "Tisch"}.
     */
    public static String[] toArgs(Item item) {
        if (item.getSubtitle() == null) {
            return new String[]{String.valueOf(item.getFlags()), item.getLabel()};
        }
        return new String[]{String.valueOf(item.getFlags()), item.getLabel(), item.getSubtitle()};
    }

    public final void insert(Item item) {
        this.items = null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("article_mask", Integer.valueOf(item.getFlags()));
        contentValues.put("word", item.getLabel());
        // Item title goes to adjective, subtitle to meaning, detail to search_term and count to
        // article_mask_game; getAll maps them back the same way.
        contentValues.put("adjective", item.getTitle());
        contentValues.put("meaning", item.getSubtitle());
        contentValues.put("search_term", item.getDetail());
        contentValues.put("article_mask_game", Integer.valueOf(item.getCount()));
        this.database.insert("favorite_noun", null, contentValues);
    }

    public final boolean exists(Item item) {
        if (item == null) {
            return false;
        }
        // COUNT(*) returns one row even when nothing matches, so reading column 0 right after
        // moveToFirst gives 0 rather than failing.
        Cursor rawQuery = this.database.rawQuery("SELECT COUNT(*) FROM favorite_noun WHERE ".concat(item.getSubtitle() == null ? String.format("%1$s = ? AND %2$s = ? AND %3$s IS NULL", "article_mask", "word", "meaning") : String.format("%1$s = ? AND %2$s = ? AND %3$s = ?", "article_mask", "word", "meaning")), toArgs(item));
        rawQuery.moveToFirst();
        long j9 = rawQuery.getLong(0);
        rawQuery.close();
        return j9 > 0;
    }

    /**
     * The id is only logged. The delete matches the same three columns as exists, so every row
     * with that mask, word and meaning is removed.
     */
    public final void delete(Item item) {
        this.items = null;
        long id = item.getId();
        Log.w(LocalDataHelper.class.getName(), "Deleting favorite noun with id: " + id);
        this.database.delete("favorite_noun", item.getSubtitle() == null ? String.format("%1$s = ? AND %2$s = ? AND %3$s IS NULL", "article_mask", "word", "meaning") : String.format("%1$s = ? AND %2$s = ? AND %3$s = ?", "article_mask", "word", "meaning"), toArgs(item));
    }

    /**
     * Returns the cached list object itself, so every caller shares it until the next insert or
     * delete. Rows are ordered by search_term, which the schema compares without regard to case.
     */
    public final List getAll() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList;
        }
        this.items = new ArrayList();
        Cursor query = this.database.query("favorite_noun", columns, null, null, null, null, "search_term");
        // On an empty table, moveToFirst fails and isAfterLast is already true, so the list stays
        // empty.
        query.moveToFirst();
        while (!query.isAfterLast()) {
            long j9 = query.getLong(0);
            int i2 = query.getInt(1);
            String string = query.getString(2);
            String string2 = query.getString(3);
            String string3 = query.getString(4);
            String string4 = query.getString(5);
            int i6 = query.getInt(6);
            MutableItem mutableItem = new MutableItem();
            mutableItem.id = j9;
            mutableItem.flags = i2;
            mutableItem.label = string;
            mutableItem.title = string2;
            mutableItem.subtitle = string3;
            mutableItem.detail = string4;
            mutableItem.count = i6;
            this.items.add(mutableItem);
            query.moveToNext();
        }
        query.close();
        return this.items;
    }

    /**
     * Keeps only favourites whose game mask is non-zero and shuffles that fresh list, so the
     * cached list keeps its order. It then returns at most limit entries; a limit above the count
     * returns them all.
     */
    public final List getRandom(int limit) {
        List list = (List) getAll().stream().filter(new GameMaskFilter()).collect(Collectors.toList());
        Collections.shuffle(list);
        return (List) list.stream().limit(limit).collect(Collectors.toList());
    }
}
