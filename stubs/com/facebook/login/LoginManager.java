// Stand-in for the Facebook SDK's LoginManager (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.ActivityResultRouter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 6401;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setDefaultAudience(DefaultAudience audience) {
        // Only publish permissions have an audience, and this stand-in asks for read permissions only.
    }

    /** The answer: RESULT_OK with a non-empty "access_token" extra signs in; RESULT_OK without one is an error. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ActivityResultRouter.register(callbackManager, REQUEST_CODE, callback, data -> {
            String token = data.getStringExtra("access_token");
            if (TextUtils.isEmpty(token)) {
                throw new FacebookException("login answered without an access token");
            }
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            return new LoginResult(accessToken);
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        // Starts a plain action intent carrying the permissions for whoever answers it; the SDK
        // opens its own login screen or the Facebook app instead.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
