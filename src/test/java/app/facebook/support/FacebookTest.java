/*
 * Drives the Facebook flows by posting action codes, then answering each screen the game started,
 * through answer, with the result Android would deliver. Graph paths are answered through
 * GraphRequest.setAnswer, where null makes the request fail. The token, the cached profile and
 * both answers are reset around every test.
 */
package app.facebook.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Facebook login and logout, share link, invites. */
public class FacebookTest extends GameTestBase {
    static final String ME = "me", FRIENDS = "me/invitable_friends";

    @Before @After
    public void resetFacebook() {
        AccessToken.setCurrentAccessToken(null);
        FacebookManager.profile = null;
        GraphRequest.setAnswer(ME, null);
        GraphRequest.setAnswer(FRIENDS, null);
    }

    /** Answers the screen the game started last, as Android does; returns that screen's intent. */
    Intent answer(int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the screen it returns, so successive calls
        // answer screens in the order they were started.
        ShadowActivity screen = shadowOf(activity);
        Intent started = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(started, resultCode, data);
        // The result is handled on the main looper, so the looper must idle before the test reads
        // what reached native.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    static Intent token(String token) {
        return new Intent().putExtra("access_token", token);
    }

    @Test
    public void failedLoginGivesEmpty() throws Exception {
        start();
        // Each of the three attempts below fails in a different way and must send one empty result
        // and no profile.
        post(12, null, null, null);
        answer(Activity.RESULT_CANCELED, null);
        post(12, null, null, null);
        answer(Activity.RESULT_OK, new Intent()); // no token: an error
        post(12, null, null, null);
        answer(Activity.RESULT_OK, token("t")); // signed in, but the profile request fails
        assertEquals(3, nativeData(UiHelper.RESULT_EMPTY).size());
        assertTrue(nativeData(UiHelper.RESULT_JSON).isEmpty());
    }

    @Test
    public void loginSendsProfileOnceAndLogoutClearsIt() throws Exception {
        start();
        GraphRequest.setAnswer(ME, "{\"id\":\"1\",\"name\":\"Ann\"}");
        post(12, null, null, null);
        assertEquals(LoginManager.ACTION_LOGIN, answer(Activity.RESULT_OK, token("t")).getAction());
        String profile = nativeData(UiHelper.RESULT_JSON).get(0);
        assertEquals("t", new JSONObject(profile).getString("token"));
        assertEquals("Ann", new JSONObject(profile).getString("name"));
        GraphRequest.setAnswer(ME, null); // a new profile request would now fail
        // A second login while signed in must start no screen and must resend the cached profile
        // without a new request.
        post(12, null, null, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList(profile, profile), nativeData(UiHelper.RESULT_JSON));
        assertTrue(nativeData(UiHelper.RESULT_EMPTY).isEmpty());
        // Code 13 logs out, so the next login must start the login screen again.
        post(13, null, null, null);
        assertNull(FacebookManager.getProfile());
        post(12, null, null, null);
        assertEquals(LoginManager.ACTION_LOGIN, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void sharedLinkReachesNative() throws Exception {
        start();
        // No token is set, so the game signs in first and starts the share screen only after login
        // succeeds.
        post(16, "", null, "http://game.example/a");
        answer(Activity.RESULT_OK, token("t")); // signs in first, then shares
        Intent share = answer(Activity.RESULT_OK, new Intent().putExtra("post_id", "p"));
        assertEquals("http://game.example/a", share.getDataString());
        assertEquals(1, nativeData(UiHelper.RESULT_FLAG).size());
    }

    @Test
    public void invitesReachNative() throws Exception {
        start();
        // Signed in up front, so the invite opens its request screen at once.
        AccessToken.setCurrentAccessToken(new AccessToken("t"));
        post(39, "f1", null, null);
        Intent request = answer(Activity.RESULT_OK, new Intent().putExtra("request_id", "r")
                .putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("f1", "f2"))));
        assertEquals("f1", request.getStringExtra("to"));
        // The recipients the screen returns are joined with commas for native.
        assertEquals(Arrays.asList("f1,f2"), nativeData(UiHelper.RESULT_STRING));
        String good = "{\"id\":\"2\",\"picture\":{\"data\":{\"url\":\"http://i/2\"}}}";
        GraphRequest.setAnswer(FRIENDS, "{\"data\":[" + good + "]}");
        // Every listed friend has a picture here, so one array is sent.
        post(38, null, null, null);
        GraphRequest.setAnswer(FRIENDS, "{\"data\":[" + good + ",{\"id\":\"3\"}]}"); // one without picture
        // This answer sends no array at all, so exactly one is recorded.
        post(38, null, null, null);
        List<String> sent = nativeData(UiHelper.RESULT_ARRAY);
        assertEquals(1, sent.size());
        JSONObject friend = new JSONArray(sent.get(0)).getJSONObject(0);
        // The nested picture URL is flattened into an image field, and the picture object is
        // dropped.
        assertEquals("http://i/2", friend.getString("image"));
        assertFalse(friend.has("picture"));
    }
}
