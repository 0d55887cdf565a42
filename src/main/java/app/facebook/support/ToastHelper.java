/*
 * Shows a toast on GameActivity.instance; a null or unrecognised subject gives the short duration.
 */
package app.facebook.support;

import android.widget.Toast;

final class ToastHelper {
    // subject "1" shows the text for long, anything else for short.
    static void showToast(String text, String subject) {
        Toast.makeText(GameActivity.instance, text,
                "1".equals(subject) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
