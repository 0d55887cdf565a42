/*
 * Dialog click handler that starts the chosen ChooserItem's intent for a result with request code
 * 998, the same code ActivityLauncher uses.
 */
package app.facebook.support;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ChooserClickListener implements DialogInterface.OnClickListener {

    final ArrayList<ChooserItem> choices;
    final GameActivity activity;

    ChooserClickListener(GameActivity owner, ArrayList<ChooserItem> choices) {
        this.activity = owner;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // which is the clicked index and must match a position in choices; a bad index or a
            // failed launch is only printed.
            this.activity.startActivityForResult(
                    choices.get(which).intent,
                    998
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
