/*
 * Each fix is sent as soon as it arrives, with no filtering.
 */
package app.facebook.support;

import android.location.Location;
import android.location.LocationListener;

import core.global.util.NativeHelper;

/**
 * Hands each location fix to native as "latitude,longitude".
 */
final class LocationUpdater implements LocationListener {
    LocationUpdater(GameActivity activity) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Both parts use Java's default double form, so 10.5 and -20.25 give "10.5,-20.25".
        NativeHelper.putData(UiHelper.RESULT_LOCATION, location.getLatitude() + "," + location.getLongitude());
    }
}
