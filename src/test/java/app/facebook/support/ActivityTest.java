/*
 * Checks what a started GameActivity does on the UI side: each test posts work to the UI thread,
 * drains the main looper, then reads the activity's fields, the audio service or Cocos2dx key
 * storage. Only the ready-queue test calls start itself, because it must queue work before the
 * game exists.
 */
package app.facebook.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

/** Edit dialogs, screen mode, keys, install referrer, run when ready. */
public class ActivityTest extends GameTestBase {

    @Test
    public void editDialogsAreClosedAndForgotten() throws Exception {
        // Two dialogs are added but only one is shown, so the empty list proves the unshown one is
        // forgotten too.
        start();
        Cocos2dxEditBoxDialog shown = new Cocos2dxEditBoxDialog(activity);
        shown.show();
        activity.addEditDialog(shown);
        activity.addEditDialog(new Cocos2dxEditBoxDialog(activity));
        post(8, null, null, null);
        assertFalse(shown.isShowing());
        assertTrue(activity.editDialogs.isEmpty());
    }

    @Test
    public void screenModeSetsOrientationFullscreenAndImmersiveFlags() throws Exception {
        start();
        View decor = activity.getWindow().getDecorView();
        // Fullscreen on and landscape off; postToUiInts only queues the task, so the looper must
        // idle before checking.
        UiHelper.postToUiInts(0, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int immersive = activity.uiVisibilityFlags;
        assertTrue((immersive & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        // The system bars showing again: the flags are re-applied.
        decor.setSystemUiVisibility(0);
        // Clearing the fullscreen bit is what makes ImmersiveListener put the saved flags back.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(immersive, decor.getSystemUiVisibility());

        // The reverse case: fullscreen off and landscape on, which must also drop the immersive
        // flag.
        UiHelper.postToUiInts(0, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse((activity.uiVisibilityFlags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void volumeKeysChangeMusicAndAPopupTakesTheKeys() throws Exception {
        start();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A known starting volume of 5 makes a single volume-up press give exactly 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        PopupWindow popup = new PopupWindow(new TextView(activity), 100, 100);
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        activity.popupWindows.add(popup);
        // With the popup registered, volume-down must be consumed without changing the volume, and
        // back must close the popup.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
    }

    /**
     * Hands the value over as the referrer extra of an intent, through
     * ReferrerParser.dispatchIntent.
     */
    private static void referrer(String value) {
        ReferrerParser.dispatchIntent(new Intent().putExtra("referrer", value));
    }

    @Test
    public void referrerStoresAdDataOrIsCleared() throws Exception {
        start();
        // The content value splits at the plus sign into adata1 and adata2; the utm_ prefix on
        // content is accepted too.
        referrer("utm_source=ads&content=1234+abc");
        assertEquals("1234", Cocos2dxHelper.getStringForKey("adata1", ""));
        assertEquals("abc", Cocos2dxHelper.getStringForKey("adata2", ""));
        referrer("utm_content=4321+xyz");
        assertEquals("4321", Cocos2dxHelper.getStringForKey("adata1", ""));
        // Each of these is rejected: a three-digit first part, no second part, no content at all.
        // Each clears the stored referrer, and adata1 keeps the last good value.
        for (String bad : new String[] {"content=123+abc", "content=1234", "utm_source=ads"}) {
            referrer(bad);
            assertEquals("", Cocos2dxHelper.getStringForKey("referrer", "x"));
        }
        assertEquals("4321", Cocos2dxHelper.getStringForKey("adata1", ""));
    }

    @Test
    public void runWhenReadyWaitsForTheGameToStart() throws Exception {
        // A one-element array lets the lambdas count runs, since a captured local must be
        // effectively final.
        int[] runs = new int[1];
        GameActivity.runWhenReady(() -> runs[0]++);
        assertEquals(0, runs[0]);
        start();
        assertEquals(1, runs[0]);
        GameActivity.runWhenReady(() -> runs[0]++);
        assertEquals(2, runs[0]);
    }
}
