/*
 * Launches the game twice in one test to show what a restart keeps: the id under message 0, the
 * push token under message 1, and a referrer left in Cocos2dx storage.
 */
package app.facebook.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookSdk;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Start-up, the messages table and push registration. Also the README's start command: it prints
 * what the game hands native.
 */
public class GameStartTest extends GameTestBase {

    @Test
    public void startsRegistersForPushAndKeepsItsIdOnTheNextStart() throws Exception {
        // Sends Robolectric's log to standard output so the start-up can be watched from the
        // command line.
        ShadowLog.stream = System.out;
        activity = launch(new Intent().putExtra("params", "room=7")).get();
        print();
        assertEquals("com.smg.game.bazoka", UiHelper.getMessage(2));
        assertEquals("1.0", UiHelper.getMessage(3));
        assertEquals("1", UiHelper.getMessage(4));
        assertEquals("Robolectric", UiHelper.getMessage(20));
        String id = UiHelper.getMessage(0);
        assertFalse(id.isEmpty());
        assertTrue(activity.billingReady);
        assertEquals("fb-app-bazoka", FacebookSdk.getApplicationId());
        // The launch params reach native one second after start.
        assertTrue(nativeData(UiHelper.RESULT_LAUNCH_PARAMS).isEmpty());
        // The params go through a one-second delayed post, so the looper is advanced by exactly
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("room=7", nativeData(UiHelper.RESULT_LAUNCH_PARAMS).get(0));

        // The native side asks for push registration, which runs on a thread of its own.
        post(31, null, null, null);
        // Polls 100 times at 50 ms, about five seconds in all, for the token from the registration
        // thread.
        for (int i = 0; i < 100 && nativeData(UiHelper.RESULT_PUSH_TOKEN).isEmpty(); i++) Thread.sleep(50);
        String token = nativeData(UiHelper.RESULT_PUSH_TOKEN).get(0);

        Cocos2dxHelper.setStringForKey("referrer", "content=1234+abc");
        // Clears the static state as a new process would, while the values stored during this test
        // remain.
        resetStatics();
        launch(new Intent()).get();
        print();
        assertEquals(id, UiHelper.getMessage(0));
        assertEquals(token, UiHelper.getMessage(1));
        assertEquals("1234", Cocos2dxHelper.getStringForKey("adata1", ""));
    }

    private static void print() {
        for (int key : new int[] {0, 1, 2, 3, 4, 20}) {
            System.out.println("message " + key + ": " + UiHelper.getMessage(key));
        }
    }

    @Test
    public void messagesTableGivesValuesBackAndEmptyForMissingKeys() {
        // Negative keys work too; a key that was never put reads as "".
        UiHelper.putMessage(-5, "five");
        assertEquals("five", UiHelper.getMessage(-5));
        assertEquals("", UiHelper.getMessage(-6));
    }
}
