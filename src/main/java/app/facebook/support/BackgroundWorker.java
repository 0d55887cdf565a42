/*
 * Runs push registration on whichever thread starts it, stores the token it returns, and then
 * hands that same token to native under the push-token result code.
 */
package app.facebook.support;

import core.global.util.GcmBroadcastReceiver;
import core.global.util.NativeHelper;

/**
 * Registers for push messages off the UI thread, keeps the token for the next start and hands it
 * to native.
 */
final class BackgroundWorker implements Runnable {
    final GameActivity activity;

    BackgroundWorker(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String token = GcmBroadcastReceiver.register(activity);
        GcmBroadcastReceiver.storeToken(token);
        NativeHelper.putData(UiHelper.RESULT_PUSH_TOKEN, token);
    }
}
