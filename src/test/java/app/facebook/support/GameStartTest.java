package app.facebook.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the game starts. Also the README's start command: it prints what the game hands native. */
public class GameStartTest extends GameTestBase {
    static final int[] MESSAGES = {0, 1, 2, 3, 4, 20};

    @Test
    public void startsAndHandsItsDataToNative() throws Exception {
        ShadowLog.stream = System.out;
        start();
        for (int key : MESSAGES) System.out.println("message " + key + ": " + UiHelper.getMessage(key));
        assertEquals("com.smg.game.bazoka", UiHelper.getMessage(2));
        assertEquals("1.0", UiHelper.getMessage(3));
        assertFalse(UiHelper.getMessage(0).isEmpty());
        assertTrue(activity.billingReady);
    }
}
