/*
 * Single native text field laid over the cocos2d-x GL view. The static currentView is wired up
 * once by create, placed and set up for each edit by showWithData, and closed by hide. Every text
 * change, caret move, editor action or back key is sent through checkModified as a TextChangeTask
 * run on the GL thread, with code 0 for changes, 1 for a submit and 2 for back. The ready flag
 * holds back the edits showWithData makes while filling in the starting text, and one report
 * follows them.
 */
package app.facebook.support;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NativeEditText extends EditText implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * The one shared instance; create and newInstance use it but never build it, so it must be
     * assigned first.
     */
    public static NativeEditText currentView;

    /**
     * IME options captured by create, used as the base that showWithData adds each action to.
     */
    public static int imeDef;

    /**
     * False while showWithData fills the field, so checkModified drops those changes.
     */
    boolean ready;
    int currentLength;
    /**
     * Caret position set to the end of the starting text; onEditorAction compares the selection
     * against it to detect a caret move.
     */
    int currentCaret;
    /**
     * Index given to showWithData and sent back with every report.
     */
    int id;

    public NativeEditText(Context context) {
        super(context, null);
    }

    public NativeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hides the keyboard for currentView and gives focus back to the GL view; any failure, such as
     * no view yet, is ignored.
     */
    public static void hide() {
        try {
            InputMethodManager imm = (InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Makes currentView its own text and editor listener, adds it to parent, and sets single-line
     * mode with no fullscreen extract UI; imeDef is read last, so it holds that flag.
     */
    public static void create(ViewGroup parent) {
        currentView.addTextChangedListener(currentView);
        currentView.setOnEditorActionListener(currentView);
        currentView.setCursorVisible(false);
        parent.addView(currentView);
        currentView.setSingleLine();
        currentView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        imeDef = currentView.getImeOptions();
    }

    /**
     * Returns the shared instance and never constructs one.
     */
    public static NativeEditText newInstance() {
        return currentView;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Sends a report to the GL thread only when ready; the text arrives as a String taken at call
     * time, so later edits don't change it.
     */
    void checkModified(int target, String text, int selStart, int len, int keyCode) {
        if (this.ready) {
            GameActivity.instance.runOnGLThread(new TextChangeTask(this, target, text, selStart, len, keyCode));
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int keyCode = 0;
        int selectStart = getSelectionStart();
        int length = getText().length();
        // Any real IME action, or an unspecified action that comes with a key-down event such as
        // Enter, counts as a submit with code 1; otherwise a code 0 report is sent only if the
        // selection start differs from currentCaret.
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.checkModified(this.id, this.getText().toString(), selectStart, length, 1);
            keyCode = 1;
        } else if (selectStart != this.currentCaret) {
            this.checkModified(this.id, this.getText().toString(), selectStart, length, 0);
            keyCode = 0;
        } else {
            keyCode = 0;
        }

        // True only for a submit, which marks the action as handled.
        return keyCode != 0;
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back moves focus to the GL view and reports code 2, then the key goes on to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
            this.checkModified(this.id, this.getText().toString(), this.getSelectionStart(), this.length(), 2);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips callbacks where nothing was inserted or removed.
        if (count != 0 || before != 0) {
            this.checkModified(this.id, this.getText().toString(), this.getSelectionStart(), this.length(), 0);
        }

    }

    /**
     * Sets currentView up for one edit. x and y are the field's center in pixels, so the margins
     * are center minus half the size; x=200 with width=100 gives leftMargin 150.
     */
    public void showWithData(
            int index,
            String content,
            float fontSize,
            int inputType,
            int textFilter,
            int maxLength,
            int action,
            float x,
            float y,
            float width,
            float height
    ) {
        int imeOption = 0;
        int mode = 0;
        int inputFlags = 0;

        this.ready = false;
        this.id = index;
        this.currentLength = content.length();
        this.currentCaret = this.currentLength;
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
        layoutParams.leftMargin = (int) (x - (width / 2.0F));
        layoutParams.topMargin = (int) (y - (height / 2.0F));
        currentView.setLayoutParams(layoutParams);
        imeOption = imeDef;
        // action 0 to 5 maps to none, done, send, search, go and next on top of imeDef; other
        // values use none.
        switch (action) {
            case 0:
                imeOption |= EditorInfo.IME_ACTION_NONE;
                break;
            case 1:
                imeOption |= EditorInfo.IME_ACTION_DONE;
                break;
            case 2:
                imeOption |= EditorInfo.IME_ACTION_SEND;
                break;
            case 3:
                imeOption |= EditorInfo.IME_ACTION_SEARCH;
                break;
            case 4:
                imeOption |= EditorInfo.IME_ACTION_GO;
                break;
            case 5:
                imeOption |= EditorInfo.IME_ACTION_NEXT;
                break;
            default:
                imeOption |= EditorInfo.IME_ACTION_NONE;
        }
        this.setImeOptions(imeOption);
        // inputType picks the class: 0 sentence-capitalized text, 1 email, 2 signed number, 3
        // phone, 4 URI, 5 signed decimal, 6 plain text; other values leave mode 0.
        switch (inputType) {
            case 0:
                mode |= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case 1:
                mode |= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case 2:
                mode |= InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case 3:
                mode |= InputType.TYPE_CLASS_PHONE;
                break;
            case 4:
                mode |= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case 5:
                mode |= InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            case 6:
                mode |= InputType.TYPE_CLASS_TEXT;
        }
        this.setInputType(mode);
        // textFilter adds flags: 0 password text, 1 no suggestions, 2 to 4 capitalize words,
        // sentences or all characters.
        switch (textFilter) {
            case 0:
                inputFlags |= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case 1:
                inputFlags |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                break;
            case 2:
                inputFlags |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                break;
            case 3:
                inputFlags |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case 4:
                inputFlags |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        }
        // The final type is the OR of both and replaces the earlier setInputType; inputType 1 with
        // textFilter 1 gives email text with no suggestions.
        this.setInputType(mode | inputFlags);
        // A maxLength of 0 or less removes every filter, including a length limit set for an
        // earlier edit.
        if (maxLength > 0) {
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            this.setFilters(new InputFilter[0]);
        }
        InputMethodManager imm = (InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService("input_method");
        // The keyboard is shown only if focus was gained; otherwise hide closes it and gives focus
        // to the GL view.
        if (this.requestFocus()) {
            imm.showSoftInput(this, 0);
        } else {
            hide();
        }
        // Clearing then appending leaves the caret at the end of content while ready is still
        // false; the single report after it uses currentCaret and currentLength, both equal to the
        // content length.
        this.setText("");
        this.append(content);
        this.ready = true;
        this.checkModified(this.id, this.getText().toString(), this.currentCaret, this.currentLength, 0);
    }
}
