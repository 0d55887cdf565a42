package app.facebook.support;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ChooserClickListener implements DialogInterface.OnClickListener {

    final ArrayList choices;
    final GameActivity activity;

    ChooserClickListener(GameActivity owner, ArrayList choices) {
        this.activity = owner;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.activity.startActivityForResult(
                    ((ChooserItem) choices.get(which)).intent,
                    998
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
