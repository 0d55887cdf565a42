/*
 * Adapts a GraphRequest completion to a GraphCallback; FacebookManager wraps every Graph call in
 * it, whatever the path.
 */
package app.facebook.support;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

final class ProfileRequestCallback implements GraphRequest.Callback {
    final GraphCallback callback;
    final FacebookManager owner;

    ProfileRequestCallback(FacebookManager owner, GraphCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        try {
            // A response error goes to onFailure, and an exception thrown from onSuccess is caught
            // and also ends in onFailure, so onFailure may run after onSuccess has begun.
            if (response.getError() != null) {
                this.callback.onFailure();
            } else {
                this.callback.onSuccess(response.getJSONObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFailure();
        }
    }
}
