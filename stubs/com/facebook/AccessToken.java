// Stand-in for the Facebook SDK's AccessToken (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook;

public class AccessToken {
    private static volatile AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only kept in memory here; the SDK's setter also caches the token and broadcasts the change.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
