/*
 * Holds the launch params and sends them unchanged to native when run; any delay comes from
 * whoever schedules it.
 */
package app.facebook.support;

import core.global.util.NativeHelper;

/**
 * Hands the launch intent's params to native once the game has had time to start.
 */
final class DelayedParamsTask implements Runnable {
    final String params;

    DelayedParamsTask(GameActivity activity, String params) {
        this.params = params;
    }

    @Override
    public final void run() {
        NativeHelper.putData(UiHelper.RESULT_LAUNCH_PARAMS, params);
    }
}
