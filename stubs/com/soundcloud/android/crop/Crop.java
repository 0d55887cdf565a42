// Stand-in for the SoundCloud crop library (the crop screen is not rebuilt): builds and starts the crop request.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final String ACTION_CROP = "com.soundcloud.android.crop.CROP";

    private final Uri source;
    private final Uri destination;

    private Crop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    // r45 and H8 are builder options whose meaning the callers do not show: each returns this and changes nothing.
    public Crop r45() { return this; }
    public Crop H8() { return this; }

    /** Starts the crop screen for result REQUEST_CROP: the source as data, the destination as extra "output". */
    public void start(Activity activity) {
        // android-crop starts its crop activity by class name, while this stub sends an implicit
        // intent with ACTION_CROP.
        Intent intent = new Intent(ACTION_CROP).setData(source).putExtra("output", destination);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
