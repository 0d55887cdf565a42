/*
 * Holds one edit's values and, when run, copies caret and length onto the view, then sends them
 * with id, text and key code to native as one JSON object.
 */
package app.facebook.support;

import core.global.util.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the GL thread: keeps the view's caret and length and hands the change to native.
 * keyCode is 0 for an edit, 1 for Done, 2 for Back.
 */
final class TextChangeTask implements Runnable {
    final NativeEditText view;
    final int id;
    final String text;
    final int selStart;
    final int length;
    final int keyCode;

    TextChangeTask(NativeEditText view, int id, String text, int selStart, int length, int keyCode) {
        this.view = view;
        this.id = id;
        this.text = text;
        this.selStart = selStart;
        this.length = length;
        this.keyCode = keyCode;
    }

    @Override
    public final void run() {
        // The view fields are set before sending, so they already match what native receives.
        view.currentCaret = selStart;
        view.currentLength = length;
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("text", text);
            json.put("selection", selStart);
            json.put("length", length);
            json.put("keyCode", keyCode);
            NativeHelper.putData(UiHelper.RESULT_TEXT_CHANGE, json.toString());
        } catch (JSONException e) {
            // A JSON failure is only printed; the view's fields were already updated.
            e.printStackTrace();
        }
    }
}
