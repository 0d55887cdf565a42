/*
 * Carries two ints to the UI thread, where run turns them into booleans for setScreenMode on
 * GameActivity.instance, which must be set by then.
 */
package app.facebook.support;

/**
 * Runs UiHelper.postToUiInts on the UI thread. Its one int-taking operation is the screen mode:
 * param1 non-zero for fullscreen, param2 non-zero for landscape.
 */
final class IntArgUiTask implements Runnable {
    final int param1;
    final int param2;

    IntArgUiTask(int method, int param1, int param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final void run() {
        GameActivity.instance.setScreenMode(param1 != 0, param2 != 0);
    }
}
