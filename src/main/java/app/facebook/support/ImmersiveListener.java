/*
 * Reads activity.uiVisibilityFlags on every change, so a later screen-mode switch takes effect
 * without replacing this listener.
 */
package app.facebook.support;

import android.view.View;

/**
 * Re-applies the activity's immersive flags when the system bars show again.
 */
final class ImmersiveListener implements View.OnSystemUiVisibilityChangeListener {
    final GameActivity activity;
    final View decorView;

    ImmersiveListener(GameActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Only a change that clears the fullscreen bit triggers the reset; other changes are
        // ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(activity.uiVisibilityFlags);
        }
    }
}
