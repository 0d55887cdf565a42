/*
 * SQLite helper whose database name, table name and single TEXT column name all come from
 * SecureStore.storeName, so that field must be set before the helper is built.
 */
package app.facebook.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, SecureStore.storeName, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SecureStore.storeName + " (" + SecureStore.storeName + " TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + SecureStore.storeName);
        onCreate(db);
    }

}
