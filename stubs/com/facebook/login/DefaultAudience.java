// Stand-in for the Facebook SDK's DefaultAudience (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook.login;

public enum DefaultAudience {
    /**
     * Only EVERYONE here; the SDK also has NONE, ONLY_ME and FRIENDS.
     */
    EVERYONE
}
