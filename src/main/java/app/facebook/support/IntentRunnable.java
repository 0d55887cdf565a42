/*
 * Copies the intent's referrer extra into Cocos2dx key storage before parsing; parseReferrer takes
 * no argument, so that order matters.
 */
package app.facebook.support;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Stores the install referrer that the intent carries, then parses it.
 */
final class IntentRunnable implements Runnable {
    final Intent intent;

    IntentRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        Cocos2dxHelper.setStringForKey("referrer", intent.getStringExtra("referrer"));
        ReferrerParser.parseReferrer();
    }
}
