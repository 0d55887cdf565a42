/*
 * Drives the image-pick action through the activity with Robolectric shadows. Post code 10 must
 * raise a "Select Image" chooser: item 0 starts a camera capture (request 997) and item 1 a
 * gallery pick (request 999). Each OK answer is fed back with receiveResult, after which a crop
 * (request 6709) must start on activity.photoUri. The test then checks the file on disk and the
 * path in the native result list. started pops the next for-result intent, so calls consume
 * intents in the order they were started.
 */
package app.facebook.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.*;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.*;

/** A picture from the camera or the gallery is cropped and its JPEG's path reaches native. */
public class PickImageTest extends GameTestBase {
    /**
     * Opens the chooser with post code 10, clicks the given item and returns the intent that item
     * started, failing if its request code is not the one expected.
     */
    Intent choose(int item, int request) {
        post(10, null, null, null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Image", shadowOf(d).getTitle());
        shadowOf(d).clickOnItem(item);
        return started(request);
    }

    Intent started(int request) {
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, r.requestCode);
        return r.intent;
    }

    void ok(Intent started, Intent data) {
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void cameraPhotoIsCroppedAndTheJpegPathReachesNative() throws Exception {
        start();
        Intent camera = choose(0, 997);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(activity.photoUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera answers with no data, so the OK alone must lead to the crop on photoUri,
        // where the capture intent asked the photo to go.
        ok(camera, null);
        Intent crop = started(6709);
        assertEquals(activity.photoUri, crop.getData());
        Uri out = crop.getParcelableExtra("output");
        // Plays the crop screen by writing a 40x30 PNG to the output URI it was handed; since a
        // JPEG is asserted below, the code under test must re-encode it.
        try (OutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ok(crop, new Intent().putExtra("output", out));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Index 0 is the first path reported under RESULT_IMAGE_PATH, and decoding it fills
        // o.outMimeType from the file.
        BitmapFactory.decodeStream(new FileInputStream(nativeData(UiHelper.RESULT_IMAGE_PATH).get(0)), null, o);
        assertEquals("image/jpeg", o.outMimeType);
    }

    @Test
    public void galleryStreamIsCopiedAndCroppedAnEmptyOneIsRefused() throws Exception {
        start();
        Intent pick = choose(1, 999);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ShadowContentResolver r = shadowOf(activity.getContentResolver());
        Uri full = Uri.parse("content://g/1"), empty = Uri.parse("content://g/2");
        // Three bytes with available() stuck at 0: all three reach photoUri only if the copy reads
        // to end of stream instead of trusting available().
        r.registerInputStream(full, new ByteArrayInputStream(new byte[] {1, 2, 3}) {
            @Override public int available() { return 0; } // as a pipe's stream reports
        });
        r.registerInputStream(empty, new ByteArrayInputStream(new byte[0]));
        ok(pick, new Intent().setData(full));
        assertEquals(activity.photoUri, started(6709).getData());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(activity.photoUri.getPath()).toPath()));
        // A second pick whose stream holds no bytes must end in a toast, with no crop request
        // started.
        ok(choose(1, 999), new Intent().setData(empty));
        assertEquals("Cannot download image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
