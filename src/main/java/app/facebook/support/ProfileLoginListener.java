/*
 * Finishes the login action: on success the Graph profile gets the current token, is cached in
 * FacebookManager.profile and is reported as true; on failure false is reported.
 */
package app.facebook.support;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileLoginListener implements GraphCallback {
    final FacebookManager owner;

    ProfileLoginListener(FacebookManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        owner.listener.onLoginResult(false);
    }

    @Override
    public final void onSuccess(JSONObject profile) {
        try {
            // If adding the token fails, the error is only printed, and the profile is still
            // cached and reported as success.
            profile.put("token", AccessToken.getCurrentAccessToken().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FacebookManager.profile = profile;
        owner.listener.onLoginResult(true);
    }
}
