// Stand-in glue, not an SDK class: the CallbackManager the stand-in creates; it routes activity results by request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRouter implements CallbackManager {
    /** Turns the data of an OK result into the callback's result; throws FacebookException to report an error. */
    public interface Reader<R> {
        R read(Intent data);
    }

    private interface Handler {
        void handle(int resultCode, Intent data);
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();

    ActivityResultRouter() {
    }

    /** RESULT_OK goes to reader then onSuccess (or onError if the reader throws); any other result code to onCancel. */
    public static <R> void register(CallbackManager manager, int requestCode,
            final FacebookCallback<R> callback, final Reader<R> reader) {
        ((ActivityResultRouter) manager).handlers.put(requestCode, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return;
            }
            R result;
            try {
                result = reader.read(data);
            } catch (FacebookException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(result);
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.handle(resultCode, data != null ? data : new Intent());
        return true;
    }
}
