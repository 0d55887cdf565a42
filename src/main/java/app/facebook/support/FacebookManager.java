/*
 * Singleton that wraps the Facebook SDK for the game. init reads app ids from AppConfig and, once
 * per process, sets up the SDK, a CallbackManager and the login callback. login, invite, share and
 * inviteFriends only record a PendingAction with its data. setPendingAction then picks the app id
 * for that action and either starts a login, leaving the action stored, or runs it at once through
 * runPendingAction. Results reach the NativeCallback listener through the callback classes, and
 * the fetched profile is cached in a static field.
 */
package app.facebook.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.smg.game.bazoka.R;

import java.util.Arrays;

import org.json.JSONObject;

public final class FacebookManager {

    /**
     * Created when the class loads; the constructor is private, so this is the only instance.
     */
    public static FacebookManager instance = new FacebookManager();
	/**
	 * Receives every result and is used without a null check, so setListener must be called before
	 * any action completes.
	 */
	NativeCallback listener;
	/**
	 * Static cache of the Graph profile, with the token added by ProfileLoginListener;
	 * ACTION_LOGIN reports success from it when it is non-empty, and logout clears it.
	 */
	static JSONObject profile;
	private Activity activity;
	private String appId;
	private String appName;
	private String inviteAppId;
	private String inviteName;
	/**
	 * True only when both appId and appName are non-empty; login, logout, app events and
	 * setPendingAction all check it.
	 */
	private boolean initialized;
	/**
	 * Passed to login through Arrays.asList as a one-element list holding this whole string.
	 */
	private String permissions = "public_profile,email,user_friends";
	private PendingAction pendingAction = PendingAction.ACTION_NONE;
	private String pendingData = null;
	/**
	 * Static, so it outlives a re-init with a new activity; its null check in init makes SDK setup
	 * run once per process.
	 */
	private static CallbackManager callbackManager;
	/**
	 * Both dialogs are built lazily with the current activity and dropped by init when the
	 * activity changes.
	 */
	private ShareDialog shareDialog;
	private GameRequestDialog gameRequestDialog;

	private FacebookManager() {
	}

	/**
	 * Returns the singleton instance of this class
	 */
	public static FacebookManager getInstance() {
		return instance;
	}

	/**
	 * May be called again, for example for a new activity; only the dialogs are reset, and SDK
	 * setup is skipped once callbackManager exists.
	 */
	public void init(final Activity activity) {
        if (activity != this.activity) {
            gameRequestDialog = null;
            shareDialog = null;
        }
		this.activity = activity;
		AppConfig.configure(this.activity);
        this.appId = AppConfig.get("facebook");
        this.appName = AppConfig.get("facebook-name");
        this.inviteAppId = AppConfig.get("facebook-invite");
        this.inviteName = AppConfig.get("facebook-invite-name");

        // The invite id is kept only if it has at least 5 characters, a non-empty name and differs
        // from appId; otherwise the empty string turns off id switching in setPendingAction. For
        // example "abc" is dropped, and so is a copy of appId.
        if (this.inviteAppId.length() < 5 || this.inviteName.length() <= 0 || this.inviteAppId.equals(this.appId)) {
            this.inviteAppId = "";
        }

        initialized = !TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.appName);
        if (this.initialized && callbackManager == null) {
            initFacebookSdk(this.appId, this.appName);
            FacebookSdk.sdkInitialize(this.activity.getApplicationContext());
            LoginManager.getInstance().setDefaultAudience(DefaultAudience.EVERYONE);
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(
                    callbackManager,
                    new LoginCallback(this)
            );
        }
	}

    /**
     * Returns at once when the SDK already runs under this id; under a different id the user is
     * logged out before the id and name are replaced, so a session from the other id is not kept.
     */
    private static void initFacebookSdk(final String id, final String name) {
        if (FacebookSdk.isInitialized()) {
            if (id.equals(FacebookSdk.getApplicationId())) {
                return;
            }
            LoginManager.getInstance().logOut();
        }
        FacebookSdk.setApplicationId(id);
        FacebookSdk.setApplicationName(name);
    }

	/**
	 * Must be forwarded from the activity's onActivityResult for login and dialog callbacks to
	 * fire; callbackManager exists only after init found valid ids, and before that this call
	 * throws NullPointerException.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

	public void login() {
		// A bad config only shows a toast; the action is still recorded, but setPendingAction does
		// nothing more while uninitialized.
		if (!this.initialized) {
			Toast.makeText(this.activity, "Facebook is invalid", Toast.LENGTH_LONG).show();
		}
        setPendingAction(PendingAction.ACTION_LOGIN, null);
	}
	
	public void logout() {
		if (this.initialized) {
			if (FacebookSdk.isInitialized()) {
				LoginManager.getInstance().logOut();
			}
			profile = null;
		}
	}

	/**
	 * friendId becomes the game request recipient through setTo.
	 */
	public void invite(String friendId) {
        setPendingAction(PendingAction.ACTION_INVITE, friendId);
	}

    public void share(String link) {
       setPendingAction(PendingAction.ACTION_SHARE, link);
    }

    public void inviteFriends() {
        setPendingAction(PendingAction.ACTION_INVITEABLE, null);
    }

	public void deactivateApp() {
		if (this.initialized) {
			AppEventsLogger.deactivateApp(this.activity);
		}
	}

	public void activateApp() {
		if (this.initialized) {
			AppEventsLogger.activateApp(this.activity, this.appId);
		}
	}

	public void setListener(NativeCallback listener) {
		this.listener = listener;
	}

    /**
     * Only one action is pending at a time, and a new call replaces one still waiting for login.
     */
    private void setPendingAction(PendingAction action, String data) {
        pendingAction = action;
        pendingData = data;

        if (pendingAction != PendingAction.ACTION_NONE && initialized) {
            // With an invite app configured, invites run under the invite id and all other actions
            // under the main id; initFacebookSdk logs out on each switch, so alternating the two
            // kinds forces a new login.
            if (inviteAppId.length() > 0) {
                if (pendingAction == PendingAction.ACTION_INVITE || pendingAction == PendingAction.ACTION_INVITEABLE) {
                    initFacebookSdk(inviteAppId, inviteName);
                } else {
                    initFacebookSdk(appId, appName);
                }
            }

            // With no token, login starts and the action stays stored; with a token the action
            // runs now.
            if (AccessToken.getCurrentAccessToken() == null) {
                LoginManager.getInstance().logInWithReadPermissions(
                        activity, Arrays.asList(permissions)
                );
            } else {
                runPendingAction();
            }
        }
    }

    /**
     * Runs the stored action and then resets it to ACTION_NONE, so each request runs at most once;
     * the Graph branches need a current access token.
     */
    final void runPendingAction() {
        switch (pendingAction) {
            case ACTION_LOGIN:
                // A cached non-empty profile skips the Graph call.
                if (profile != null && profile.length() > 0) {
                    listener.onLoginResult(true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fields", "id,name,email,gender");
                    requestGraph("me", bundle, new ProfileLoginListener(this));
                }
                break;

            case ACTION_INVITE:
                if (gameRequestDialog == null) {
                    gameRequestDialog = new GameRequestDialog(activity);
                    gameRequestDialog.registerCallback(callbackManager, new GameRequestCallback(this));
                }
                gameRequestDialog.show(
                        new GameRequestContent.Builder()
                                .setMessage(String.format(
                                        activity.getString(R.string.bz_5),
                                        activity.getString(R.string.bz_6)
                                ))
                                .setTo(pendingData)
                                .build()
                );
                break;

            case ACTION_INVITEABLE:
                Bundle bundle = new Bundle();
                // Asks for up to 1000 entries in one request; InvitableFriendsCallback turns each
                // picture into an image url.
                bundle.putInt("limit", 1000);
                bundle.putString("fields", "id,name,picture");
                requestGraph("me/invitable_friends", bundle, new InvitableFriendsCallback(this));
                break;

            case ACTION_SHARE:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity);
                    shareDialog.registerCallback(callbackManager, new ShareCallback(this));
                }
                shareDialog.show(
                        new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(pendingData))
                                .build()
                );
                break;

            case ACTION_NONE:
            default:
                break;
        }
        pendingAction = PendingAction.ACTION_NONE;
    }

    /**
     * Puts the token into the parameters and also passes it to GraphRequest, then runs the call
     * asynchronously; ProfileRequestCallback routes the response to the given callback's onSuccess
     * or onFailure.
     */
    private void requestGraph(String graphPath, Bundle bundle, GraphCallback callback) {
        bundle.putString("access_token", AccessToken.getCurrentAccessToken().getToken());
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                graphPath,
                bundle,
                HttpMethod.GET,
                new ProfileRequestCallback(this, callback)
        );
        request.executeAsync();
    }

    /**
     * Returns the static cache, which is null before login and after logout.
     */
    static public JSONObject getProfile() {
        return profile;
    }
}
