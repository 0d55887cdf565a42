/*
 * Every test gets fresh statics, starts the game through the manifest as the launcher would, posts
 * action codes as native would, and reads the results back from log lines tagged NativeHelper.
 */
package app.facebook.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does and reads what it hands its native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    GameActivity activity;

    @Before
    public void resetStatics() throws Exception {
        // Statics outlive an activity in the same JVM, so without this a test would see the last
        // test's instance, queued ready task and SecureStore state.
        GameActivity.instance = null;
        setStatic(GameActivity.class, "pendingReadyTask", null);
        setStatic(SecureStore.class, "resolvedKey", "");
        ((List<?>) getStatic(SecureStore.class, "stores")).clear();
    }

    /**
     * Reads a private static field by reflection; an unknown name throws NoSuchFieldException.
     */
    static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Launches the manifest's launcher activity with the given extras, through onResume. */
    static ActivityController<? extends GameActivity> launch(Intent extras) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match; asSubclass throws ClassCastException when that class
        // does not extend GameActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends GameActivity> type = Class.forName(info.activityInfo.name).asSubclass(GameActivity.class);
        // setup takes the activity through create, start, post-create and resume, so every test
        // begins with a resumed activity.
        return Robolectric.buildActivity(type, main.putExtras(extras)).setup();
    }

    GameActivity start() throws Exception {
        activity = launch(new Intent()).get();
        return activity;
    }

    /** Runs an action code as the native side does, then lets the UI thread do it. */
    static void post(int code, String target, String subject, String body) {
        UiHelper.postToUiStrings(code, target, subject, body);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the GL thread has run what was queued on it. */
    void glIdle() throws InterruptedException {
        // A countdown posted to the GL thread runs only after the tasks queued before it, if that
        // thread runs them in order; the wait gives up after five seconds.
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    /** What the native side was handed under this code, oldest first. */
    static List<String> nativeData(int code) {
        List<String> data = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeHelper")) {
            // A line holding just the code means empty data; otherwise the text after the first
            // space is kept, so "12 abc" gives "abc". The trailing space stops code 1 from
            // matching "12 abc".
            if (item.msg.equals(String.valueOf(code))) data.add("");
            else if (item.msg.startsWith(code + " ")) data.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        return data;
    }
}
