/*
 * Loads the manifest's meta-data into one static bundle through configure, and get answers every
 * lookup from that bundle as a string.
 */
package app.facebook.support;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's own settings, shipped as meta-data in its manifest.
 */
final class AppConfig {
    private static Bundle settings = new Bundle();

    static void configure(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // Without meta-data, the bundle already held stays in use; it is empty at first.
                settings = metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // A missing key gives "".
    static String get(String key) {
        Object value = settings.get(key);
        return value == null ? "" : value.toString();
    }
}
