/*
 * Starts the camera or gallery activity for a result on the owning GameActivity, which tells the
 * two answers apart by request code.
 */
package app.facebook.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Item 0 takes a photo into photoUri (request 997), item 1 picks one from the gallery (request 999).
 */
final class ImageSourceListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ImageSourceListener(GameActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes into activity.photoUri, which must be set before this item is
            // chosen.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 997);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 999);
        }
    }
}
