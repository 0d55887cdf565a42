/*
 * Runnable that launches the first activity resolved for an intent as an explicit component, with
 * the result going back to the owning GameActivity.
 */
package app.facebook.support;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

final class ActivityLauncher implements Runnable {

    final List<ResolveInfo> resolveInfos;
    final Intent intent;
    final GameActivity activity;

    ActivityLauncher(GameActivity owner, Intent targetIntent, List<ResolveInfo> resolveInfos) {
        this.activity = owner;
        this.intent = targetIntent;
        this.resolveInfos = resolveInfos;
    }

    @Override
    public final void run() {
        Runtime.getRuntime().gc();
        Intent chosenIntent = new Intent(this.intent);
        // Only the first ResolveInfo is used, so the list must be non-empty; an empty list throws
        // IndexOutOfBoundsException.
        ResolveInfo r = this.resolveInfos.get(0);
        // Setting the component on a copy makes it explicit, so exactly that activity starts and
        // the caller's intent stays unchanged.
        chosenIntent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
        this.activity.startActivityForResult(chosenIntent, 998);
    }

}
