/*
 * Shows a given view in a dialog that uses a translucent, title-less fullscreen theme and
 * stretches it to fill the window. Each time it regains focus, GameActivity reapplies its
 * immersive settings to the dialog.
 */
package app.facebook.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

final class FullscreenDialog extends Dialog {
    final View content;

    FullscreenDialog(Context context, View content) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.content = content;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(content);
        // The window is resized after the content is set so it spans the whole screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            GameActivity.instance.applyDialogImmersive(this);
        }
    }
}
