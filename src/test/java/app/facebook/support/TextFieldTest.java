/*
 * Exercises NativeEditText directly. showWithData fills the field and raises the soft keyboard;
 * typed text, the Done action and Back each add a JSON entry to the RESULT_TEXT_CHANGE list. The
 * list is read only after glIdle, and post code 29 must hide the keyboard again. Entries carry an
 * id, the text, the selection and a keyCode.
 */
package app.facebook.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The text field hands text, selection, Done and Back to native on the GL thread. */
public class TextFieldTest extends GameTestBase {

    @Test
    public void textSelectionDoneAndBackReachNative() throws Exception {
        start();
        NativeEditText field = NativeEditText.newInstance();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The sixth argument is the max length, as the second test shows; 5 leaves room for the
        // "!" appended below.
        field.showWithData(7, "hi", 20f, 0, 1, 5, 1, 100f, 50f, 200f, 40f);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        field.append("!");
        field.onEditorAction(field, EditorInfo.IME_ACTION_DONE, null);
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Entries for native are handed to the GL thread, so they are checked only after it has
        // run.
        glIdle();

        List<String> changes = nativeData(UiHelper.RESULT_TEXT_CHANGE);
        int n = changes.size();
        // The first entry reports the shown text with the caret at its end, 2 for "hi".
        JSONObject shown = new JSONObject(changes.get(0));
        assertEquals(7, shown.getInt("id"));
        assertEquals("hi", shown.getString("text"));
        assertEquals(2, shown.getInt("selection"));
        // Counted from the end, so the check does not depend on how many entries come first; the
        // last three are typing, Done and Back, with keyCode 0, 1 and 2.
        JSONObject typed = new JSONObject(changes.get(n - 3));
        assertEquals("hi!", typed.getString("text"));
        assertEquals(0, typed.getInt("keyCode"));
        assertEquals(1, new JSONObject(changes.get(n - 2)).getInt("keyCode"));
        assertEquals(2, new JSONObject(changes.get(n - 1)).getInt("keyCode"));
        // Caret and length are both 3: "hi" plus "!".
        assertEquals(3, field.currentCaret);
        assertEquals(3, field.currentLength);

        post(29, null, null, null);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void maxLengthCutsTheTextAndZeroLiftsIt() throws Exception {
        start();
        NativeEditText field = NativeEditText.newInstance();
        // Max length 3 cuts "abcdef" to "abc"; showing the same field again with 0 keeps all six
        // characters, so the limit is set anew on each show.
        field.showWithData(1, "abcdef", 20f, 0, 1, 3, 1, 100f, 50f, 200f, 40f);
        assertEquals("abc", field.getText().toString());
        field.showWithData(2, "abcdef", 20f, 0, 1, 0, 1, 100f, 50f, 200f, 40f);
        assertEquals("abcdef", field.getText().toString());
    }
}
