/*
 * Dismisses the dialog given at construction whenever a view it listens to is clicked.
 */
package app.facebook.support;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
