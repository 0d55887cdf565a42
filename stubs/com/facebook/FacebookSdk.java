// Stand-in for the Facebook SDK's FacebookSdk (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static volatile String applicationId;

    public static void sdkInitialize(Context context) {
        // The context is ignored; unlike the SDK, no app id is read from the manifest.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setApplicationName(String name) {
        // Only the id tells apps apart here; the name is not read.
    }
}
