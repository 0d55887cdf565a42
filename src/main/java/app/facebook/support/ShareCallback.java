/*
 * Turns the share dialog's three outcomes into one boolean for the manager's listener: true only
 * on success, false for both cancel and error, which the listener cannot tell apart.
 */
package app.facebook.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.ShareDialog;

final class ShareCallback implements FacebookCallback<ShareDialog.Result> {
    final FacebookManager owner;

    ShareCallback(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ShareDialog.Result result) {
        owner.listener.onFlag(true);
    }

    @Override
    public final void onCancel() {
        owner.listener.onFlag(false);
    }

    @Override
    public final void onError(FacebookException exception) {
        owner.listener.onFlag(false);
    }
}
