/*
 * Two-way outcome callback: a JSON object on success, no data on failure.
 */
package app.facebook.support;

import org.json.JSONObject;

interface GraphCallback {
    void onSuccess(JSONObject result);

    void onFailure();
}
