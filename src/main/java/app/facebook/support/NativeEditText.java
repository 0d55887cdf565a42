package app.facebook.support;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NativeEditText extends EditText implements TextWatcher, TextView.OnEditorActionListener {

    public static NativeEditText currentView;

    public static int imeDef;

    boolean ready;
    int currentLength;
    int currentCarret;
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

    public static void hide() {
        try {
            InputMethodManager s = (InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService("input_method");
            s.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
        } catch (Exception e) {
        }
    }

    public static void create(ViewGroup parent) {
        currentView.addTextChangedListener(currentView);
        currentView.setOnEditorActionListener(currentView);
        currentView.setCursorVisible(false);
        parent.addView(currentView);
        currentView.setSingleLine();
        currentView.setImeOptions(268435456);
        imeDef = currentView.getImeOptions();
    }

    public static NativeEditText newInstance() {
        return currentView;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    void checkModified(int target, String text, int selStart, int len, int keyCode) {
        if (this.ready) {
            GameActivity.instance.runOnGLThread(new TextChangeTask(this, target, text, selStart, len, keyCode));
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int keyCode = 0;
        int selectStart = getSelectionStart();
        int length = getText().length();
        if (actionId != 0 || (actionId == 0 && event != null && event.getAction() == 0)) {
            this.checkModified(this.id, this.getText().toString(), selectStart, length, 1);
            keyCode = 1;
        } else if (selectStart != this.currentCarret) {
            this.checkModified(this.id, this.getText().toString(), selectStart, length, 0);
            keyCode = 0;
        } else {
            keyCode = 0;
        }

        return keyCode != 0;
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == 4) {
            Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
            this.checkModified(this.id, this.getText().toString(), this.getSelectionStart(), this.length(), 2);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count != 0 || before != 0) {
            this.checkModified(this.id, this.getText().toString(), this.getSelectionStart(), this.length(), 0);
        }

    }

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
        int keyCode = 0;

        this.ready = false;
        this.id = index;
        this.currentLength = content.length();
        this.currentCarret = this.currentLength;
        this.setTextSize(0, fontSize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
        layoutParams.leftMargin = (int) (x - (width / 2.0F));
        layoutParams.topMargin = (int) (y - (height / 2.0F));
        currentView.setLayoutParams(layoutParams);
        imeOption = imeDef;
        switch (action) {
            case 0:
                imeOption |= 1;
                break;
            case 1:
                imeOption |= 6;
                break;
            case 2:
                imeOption |= 4;
                break;
            case 3:
                imeOption |= 3;
                break;
            case 4:
                imeOption |= 2;
                break;
            case 5:
                imeOption |= 5;
                break;
            default:
                imeOption |= 1;
        }
        this.setImeOptions(imeOption);
        switch (inputType) {
            case 0:
                mode |= 16385;
                break;
            case 1:
                mode |= 33;
                break;
            case 2:
                mode |= 4098;
                break;
            case 3:
                mode |= 3;
                break;
            case 4:
                mode |= 17;
                break;
            case 5:
                mode |= 12290;
                break;
            case 6:
                mode |= 1;
        }
        this.setInputType(mode);
        switch (textFilter) {
            case 0:
                keyCode |= 129;
                break;
            case 1:
                keyCode |= 524288;
                break;
            case 2:
                keyCode |= 8192;
                break;
            case 3:
                keyCode |= 16384;
                break;
            case 4:
                keyCode |= 4096;
        }
        this.setInputType(mode | keyCode);
        if (maxLength > 0) {
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            this.setFilters(new InputFilter[0]);
        }
        InputMethodManager s = (InputMethodManager) Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService("input_method");
        if (this.requestFocus()) {
            s.showSoftInput(this, 0);
        } else {
            hide();
        }
        this.setText("");
        this.append(content);
        this.ready = true;
        this.checkModified(this.id, this.getText().toString(), this.currentCarret, this.currentLength, 0);
    }
}
