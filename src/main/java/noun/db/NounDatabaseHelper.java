/*
 * Points SQLiteOpenHelper at nouns.sqlite with version 9 and can overwrite that file with a copy
 * of the bundled asset sqlite/nouns.sqlite. The schema comes from the copied file: onCreate
 * creates nothing and onUpgrade only logs. NounDatabase reads databasePath to check the file's
 * version before opening it through this helper.
 */
package noun.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import base.AppContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NounDatabaseHelper extends SQLiteOpenHelper {
    public final String databasePath;
    public final AppContext context;

    public NounDatabaseHelper(AppContext appContext) {
        super(appContext, "nouns.sqlite", null, 9);
        this.databasePath = appContext.getDatabasePath("nouns.sqlite").getAbsolutePath();
        this.context = appContext;
    }

    /**
     * Copies in 1024-byte chunks and truncates any existing file first. On failure each stream is
     * still closed, with any close error attached as suppressed, and the original exception is
     * logged and rethrown.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        String str = this.databasePath;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            try {
                InputStream open = this.context.getAssets().open("sqlite/nouns.sqlite");
                try {
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = open.read(bArr);
                        // read returns -1 at end of stream and 0 only for an empty buffer, which
                        // this one is not, so the loop stops only at the end.
                        if (read <= 0) {
                            break;
                        } else {
                            fileOutputStream.write(bArr, 0, read);
                        }
                    }
                    fileOutputStream.flush();
                } catch (Throwable th) {
                    if (open != null) {
                        try {
                            open.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                open.close();
            } catch (Throwable th3) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
            fileOutputStream.close();
        } catch (Exception e9) {
            Log.d("DictionaryNounDSHelper", "copyDatabase: error copying database: ", e9);
            throw e9;
        }
    }

    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i2, int i6) {
        // No schema change is made here; SQLiteOpenHelper still records the new version once this
        // returns.
        Log.w(LocalDataHelper.class.getName(), "Upgrading database from version " + i2 + " to " + i6);
    }
}
