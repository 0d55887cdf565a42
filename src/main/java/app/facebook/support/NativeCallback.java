/*
 * Listener for login, invite, invitable-friends and success-flag outcomes.
 */
package app.facebook.support;

import org.json.JSONArray;

interface NativeCallback {
    void onLoginResult(boolean success);

    void onInvited(String recipients);

    void onInvitableFriends(JSONArray friends);

    void onFlag(boolean success);
}
