// Stand-in glue, not an SDK class: what the stand-in's two dialogs share (start for result, answer through the callback manager).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ActivityResultRouter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

abstract class ActivityResultDialog<R> {
    private final Activity activity;
    private final int requestCode;

    ActivityResultDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Builds the result of a RESULT_OK answer; other result codes go to onCancel. */
    abstract R readResult(Intent data);

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<R> callback) {
        ActivityResultRouter.register(callbackManager, requestCode, callback, this::readResult);
    }

    void start(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
