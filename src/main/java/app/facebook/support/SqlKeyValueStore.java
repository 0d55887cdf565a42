/*
 * Keeps one string in SQLite for the storage backend, using SecureStore.storeName as both the
 * table and the column name. The database helper is created lazily from GameActivity.instance on
 * the first read or write. Errors are swallowed, so read returns its initial empty result and
 * write returns quietly.
 */
package app.facebook.support;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class SqlKeyValueStore implements StorageBackend {
    DatabaseHelper helper;

    @Override
    public final String read() {
        String result = "";

        try {
            if (helper == null) helper = new DatabaseHelper(GameActivity.instance);
            final SQLiteDatabase db = helper.getReadableDatabase();
            // Selects only the single stored column, with no filter or ordering.
            final Cursor cursor = db.query(SecureStore.storeName, new String[]{SecureStore.storeName}, null, null, null, null, null);
            try {
                if (cursor != null) cursor.moveToFirst();
                // Takes the first column of whichever row the cursor lands on first.
                result = cursor.getString(0);
            } finally {
                cursor.close();
            }
        } catch (Exception ignored) { }

        return result;
    }

    @Override
    public final void write(String data) {
        try {
            if (helper == null) helper = new DatabaseHelper(GameActivity.instance);

            final SQLiteDatabase db = helper.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put(SecureStore.storeName, data);

            // Each write is an insert, and the database is closed right after it.
            db.insert(SecureStore.storeName, null, values);
            db.close();
        } catch (Exception ignored) { }
    }
}
