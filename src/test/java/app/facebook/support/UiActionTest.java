/*
 * Posts action codes with post, from GameTestBase, and checks each effect through Robolectric
 * shadows: started intents, dialogs, toasts, the clipboard, MediaStore inserts and location
 * requests. It also checks what reaches the native result lists. Each test calls start() first.
 * next() pops the next plainly started activity as a URI string, and returns null when none is
 * left, so assertions take intents one at a time in order.
 */
package app.facebook.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.location.*;
import android.net.*;
import android.os.Looper;
import android.provider.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;
import com.smg.game.bazoka.R;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.*;

/** Actions the native side posts to the UI thread. */
public class UiActionTest extends GameTestBase {
    String next() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.toUri(0); // toUri leaves out the default action, VIEW
    }

    @Test
    public void handsOffToOtherApps() throws Exception {
        start();
        post(6, "http://a/b", null, null);
        assertEquals("http://a/b", next());
        post(7, "123", null, null);
        // Code 7 dials rather than calls: the number becomes a tel URI with the DIAL action.
        assertEquals("tel:123#Intent;action=android.intent.action.DIAL;end", next());
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("sms.app");
        post(9, "+1 2", "hi", null);
        // The number is percent-encoded in the smsto URI ("+" as %2B, the space as %20), the body
        // goes in sms_body, and the intent is aimed at the default SMS package set just above.
        assertEquals("smsto:%2B1%202#Intent;action=android.intent.action.SENDTO;package=sms.app;S.sms_body=hi;end", next());
        post(37, null, null, null);
        // Code 37 opens the store page by the app's own package name.
        assertEquals("market://details?id=com.smg.game.bazoka", next());
        post(17, "a@b;c@d", "S", "B");
        // Code 17 starts a wrapping intent, so the mail intent is read from its EXTRA_INTENT;
        // "a@b;c@d" is split on ';' into two recipients.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"a@b", "c@d"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // With activity checks on, starting an intent nothing can resolve throws, which drives the
        // no-email-client path: no activity and a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        post(17, "a@b", "S", "B");
        assertNull(next());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webDialogLoadsOrShowsHtmlGoesBackAndCloses() throws Exception {
        start();
        // Code 11 loads the URL in the dialog's WebView and keeps the loading indicator visible.
        post(11, "T", "http://a/", "");
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowWebView w = shadowOf((WebView) d.findViewById(R.id.content));
        assertEquals("http://a/", w.getLastLoadedUrl());
        assertEquals(View.VISIBLE, d.findViewById(R.id.loading_process).getVisibility());
        // With two history entries the first Back click goes back once and keeps the dialog; the
        // second, with nothing left to go back to, dismisses it.
        w.pushEntryToHistory("http://a/");
        w.pushEntryToHistory("http://a/2");
        d.findViewById(R.id.back).performClick();
        assertTrue(d.isShowing() && w.getGoBackInvocations() == 1);
        d.findViewById(R.id.back).performClick();
        assertFalse(d.isShowing());
        // Code 32 shows HTML through loadDataWithBaseURL, with no loading indicator.
        post(32, "T", null, "<p>x</p>");
        d = ShadowDialog.getLatestDialog();
        assertEquals("<p>x</p>", shadowOf((WebView) d.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, d.findViewById(R.id.loading_process).getVisibility());
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void datePickerOpensOnGivenDateAndHandsBackChosenOne() throws Exception {
        start();
        // Day, month, year with "/" or "-"; month 2 because DatePicker months start at 0, so
        // "12/3/2020" opens on 12 March 2020.
        pick("12/3/2020", 2020, 2, 12);
        pick("12-3-2020", 2020, 2, 12);
        Calendar c = Calendar.getInstance();
        // "12/3" has no year and is not taken as a date: the picker opens on today.
        pick("12/3", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Each pick answers 5 January 2021 (month 0) and is written back with the input's
        // separator, "/" for the unparsed one too.
        assertEquals(List.of("5/1/2021", "5-1-2021", "5/1/2021"), nativeData(UiHelper.RESULT_DATE));
    }

    void pick(String date, int y, int m, int day) {
        post(-1033, date, null, null);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker p = d.getDatePicker();
        assertEquals(List.of(y, m, day), List.of(p.getYear(), p.getMonth(), p.getDayOfMonth()));
        p.updateDate(2021, 0, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the chosen date reaches the native list before the next pick
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsToastCopiesTextAndTellsNetworkState() throws Exception {
        start();
        // The "1" in the second argument gives the long toast duration.
        post(34, "hi", "1", null);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        post(33, "copied", null, null);
        assertEquals("copied", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertTrue(UiHelper.isNetworkAvailable());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(UiHelper.isNetworkAvailable());
    }

    @Test
    public void sharesScaledImageThroughMediaStore() throws Exception {
        start();
        File f = new File(activity.getCacheDir(), "s.png");
        try (OutputStream o = new FileOutputStream(f)) {
            // A 1600x1440 source; the shared JPEG is asserted below at 800x720, half on each side.
            Bitmap.createBitmap(1600, 1440, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        post(24, f.getPath(), null, null);
        Intent i = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/jpeg", i.getAction() + " " + i.getType());
        Uri uri = i.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is inserted into MediaStore and shared by its content URI, not by the file
        // path.
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri), null, o);
        assertEquals(List.of(800, 720, "image/jpeg"), List.of(o.outWidth, o.outHeight, o.outMimeType));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        // A path that does not exist must share nothing.
        post(24, f.getPath() + ".gone", null, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size()); // no empty entry
    }

    @Test
    public void locationFixReachesNative() throws Exception {
        start();
        ShadowLocationManager lm = shadowOf(activity.getSystemService(LocationManager.class));
        String net = LocationManager.NETWORK_PROVIDER, gps = LocationManager.GPS_PROVIDER;
        Location fix = new Location(net);
        fix.setLatitude(1.5);
        fix.setLongitude(2.5);
        lm.setProviderEnabled(net, true);
        // With the network provider enabled, code 30 waits for an update, and the simulated fix
        // gives "1.5,2.5".
        post(30, null, null, null);
        lm.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        lm.setProviderEnabled(net, false);
        fix.setLatitude(3);
        lm.setLastKnownLocation(gps, fix);
        // Network off with a last-known GPS fix: that fix is reported at once as "3.0,2.5" and no
        // settings screen opens.
        post(30, null, null, null);
        assertNull(next());
        assertEquals(List.of("1.5,2.5", "3.0,2.5"), nativeData(UiHelper.RESULT_LOCATION));
        lm.setLastKnownLocation(gps, null);
        post(30, null, null, null);
        // No enabled provider and no last fix: the location settings screen opens instead.
        assertEquals("#Intent;action=" + Settings.ACTION_LOCATION_SOURCE_SETTINGS + ";end", next());
        assertEquals(1, lm.getLocationRequests(gps).size());
    }
}
