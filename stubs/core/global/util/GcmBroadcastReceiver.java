// Stand-in for the game's push receiver and the push service it registers with (neither is here).
package core.global.util;

import android.content.Context;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GcmBroadcastReceiver {
    public static String TokenId;

    public static void loadToken() {
        TokenId = Cocos2dxHelper.getStringForKey("push_token", "");
    }

    // Blocking, as registering with a push service is: the service hands out a new token.
    public static String register(Context context) {
        // No network call is made here, and each call returns a new random value.
        return context.getPackageName() + ":" + UUID.randomUUID();
    }

    public static void storeToken(String token) {
        TokenId = token;
        Cocos2dxHelper.setStringForKey("push_token", token);
    }
}
