// Stand-in for the Facebook SDK's ShareDialog (the SDK is not served here; a sign-in service is not rebuilt).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends ActivityResultDialog<ShareDialog.Result> {
    public static final int REQUEST_CODE = 6403;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    Result readResult(Intent data) {
        return new Result(data.getStringExtra("post_id"));
    }

    public void show(ShareLinkContent content) {
        // Starts a bare action intent carrying the URL; the SDK shows its own share screen
        // instead.
        start(new Intent("com.facebook.SHARE", content.getContentUrl()));
    }

    public static class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
