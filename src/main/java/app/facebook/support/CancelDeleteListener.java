/*
 * When a dialog is cancelled, deletes the content at the owner's photoUri through its
 * ContentResolver, and any failure is only printed.
 */
package app.facebook.support;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnCancelListener {

    final GameActivity activity;

    CancelDeleteListener(GameActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        try {
            this.activity.getContentResolver().delete(this.activity.photoUri, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
