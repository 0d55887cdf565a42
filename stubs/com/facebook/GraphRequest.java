// Stand-in for the Facebook SDK's GraphRequest (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, String> ANSWERS = new HashMap<>();
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        // The token, parameters and HTTP method are ignored here; only the path picks the answer.
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Test hook: the JSON text that requests for graphPath answer with; null removes it. */
    public static void setAnswer(String graphPath, String json) {
        synchronized (ANSWERS) {
            if (json == null) {
                ANSWERS.remove(graphPath);
            } else {
                ANSWERS.put(graphPath, json);
            }
        }
    }

    /** Answers on the main looper; no answer set, or one that is not a JSON object, gives an error response. */
    public void executeAsync() {
        // Unlike the SDK, nothing goes over the network: the answer is looked up at call time, so
        // a later setAnswer does not change it.
        final GraphResponse response = respond();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse respond() {
        String json;
        synchronized (ANSWERS) {
            json = ANSWERS.get(graphPath);
        }
        if (json == null) {
            return new GraphResponse(null, new FacebookException("no answer set for graph path " + graphPath));
        }
        try {
            return new GraphResponse(new JSONObject(json), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException("answer for " + graphPath + " is not a JSON object: " + e.getMessage()));
        }
    }
}
