// Stand-in for the in-app billing helper's purchase record: the store JSON, its signature and the fields read from it.
package com.game.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String developerPayload;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        // Missing fields read as "".
        orderId = json.optString("orderId");
        developerPayload = json.optString("developerPayload");
    }

    public String getOrderId() { return orderId; }
    public String getDeveloperPayload() { return developerPayload; }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
}
