/*
 * Handles the invite dialog result: cancel and error are ignored, and a sent request reports its
 * recipients to the manager's listener.
 */
package app.facebook.support;

import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

final class GameRequestCallback implements FacebookCallback<GameRequestDialog.Result> {
    final FacebookManager owner;

    GameRequestCallback(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException exception) {
    }

    @Override
    public final void onSuccess(GameRequestDialog.Result result) {
        // A null request id means nothing was sent, so nothing is reported; recipients are joined
        // with commas, so [a, b] becomes "a,b".
        if (result.getRequestId() != null) {
            owner.listener.onInvited(TextUtils.join(",", result.getRequestRecipients()));
        }
    }
}
