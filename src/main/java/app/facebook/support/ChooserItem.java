/*
 * Holder pairing a launch intent with the label and icon shown for it.
 */
package app.facebook.support;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class ChooserItem {
    public Intent intent;
    public CharSequence label;
    public Drawable icon;
}
