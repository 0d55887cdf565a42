// Stand-in for the Facebook SDK's HttpMethod (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET here; the SDK also has POST and DELETE.
     */
    GET
}
