// Stand-in for the Facebook SDK's GameRequestDialog (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

import java.util.Collections;
import java.util.List;

public class GameRequestDialog extends ActivityResultDialog<GameRequestDialog.Result> {
    public static final int REQUEST_CODE = 6402;

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    Result readResult(Intent data) {
        return new Result(data.getStringExtra("request_id"), data.getStringArrayListExtra("to"));
    }

    public void show(GameRequestContent content) {
        // Starts a plain action intent for result; the SDK shows its own game-request dialog
        // instead.
        start(new Intent("com.facebook.GAME_REQUEST")
                .putExtra("message", content.getMessage())
                .putExtra("to", content.getTo()));
    }

    public static class Result {
        private final String requestId;
        private final List<String> recipients;

        public Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients != null ? recipients : Collections.<String>emptyList();
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
