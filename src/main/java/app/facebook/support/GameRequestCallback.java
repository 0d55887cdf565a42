package app.facebook.support;

import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

final class GameRequestCallback implements FacebookCallback {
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
    public final void onSuccess(Object result) {
        GameRequestDialog.Result r = (GameRequestDialog.Result) result;
        if (r.getRequestId() != null) {
            owner.listener.onInvited(TextUtils.join(",", r.getRequestRecipients()));
        }
    }
}
