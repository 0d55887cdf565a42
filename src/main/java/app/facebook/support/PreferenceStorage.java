/*
 * A StorageBackend over shared preferences that are fetched afresh from GameActivity.instance on
 * each call, so that instance must be set first.
 */
package app.facebook.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one string in shared preferences, in a file and under a key both named by the seed.
 */
final class PreferenceStorage implements StorageBackend {
    final String name;

    PreferenceStorage(String seed) {
        this.name = seed;
    }

    private SharedPreferences preferences() {
        return GameActivity.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public final String read() {
        return preferences().getString(name, "");
    }

    @Override
    public final void write(String data) {
        // commit writes synchronously, so the value is stored when write returns.
        preferences().edit().putString(name, data).commit();
    }
}
