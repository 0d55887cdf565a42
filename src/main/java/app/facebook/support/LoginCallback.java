/*
 * Connects the login result to its FacebookManager: success resumes the manager's pending action,
 * while cancel and error both report a failed login to the manager's listener.
 */
package app.facebook.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

final class LoginCallback implements FacebookCallback<LoginResult> {
    final FacebookManager owner;

    LoginCallback(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        owner.runPendingAction();
    }

    @Override
    public final void onCancel() {
        owner.listener.onLoginResult(false);
    }

    @Override
    public final void onError(FacebookException exception) {
        owner.listener.onLoginResult(false);
    }
}
