// Stand-in for the Cocos2d-x helper (the engine is not here): its string settings, kept in shared preferences.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    public static String getStringForKey(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
