// Stand-in for the Facebook SDK's AppEventsLogger (the SDK is not served here; an analytics service is not rebuilt): it only logs.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context, String appId) {
        Log.i(TAG, "activateApp " + appId);
    }

    public static void deactivateApp(Context context) {
        Log.i(TAG, "deactivateApp");
    }
}
