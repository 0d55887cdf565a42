/*
 * Reads the stored install referrer from Cocos2dxHelper storage and looks for a content or
 * utm_content parameter of the form "NNNN+text", saving its two parts as adata1 and adata2.
 * dispatchIntent hands an intent to GameActivity.runWhenReady wrapped in an IntentRunnable.
 */
package app.facebook.support;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class ReferrerParser {

    public static void dispatchIntent(final Intent intent) {
        GameActivity.runWhenReady(new IntentRunnable(intent));
    }

    public static void parseReferrer() {
        try {
            // For "utm_source=x&utm_content=1234+abc", the content value splits into "1234" and
            // "abc", both are saved and the referrer is kept; any other ending, including a
            // malformed pair, clears the stored referrer so later calls return at once.
            String referrer = Cocos2dxHelper.getStringForKey("referrer", "");
            if (referrer.length() == 0) {
                return;
            }
            String[] referrers = referrer.split("&");
            for (String str : referrers) {
                String key = str.substring(0, str.indexOf("="));
                String value = str.substring(str.indexOf("=") + 1);

                if (key.equals("content") || key.equals("utm_content")) {
                    String[] values = value.split("\\+");
                    String adata1 = values[0].trim();
                    String adata2 = values[1].trim();
                    // adata1 must be exactly four characters and a positive integer, so "0012"
                    // passes and "0000" fails; only the first content key found is checked, after
                    // which the loop ends.
                    if (Integer.parseInt(adata1) > 0 && adata1.length() == 4 && adata2.length() > 0) {
                        Cocos2dxHelper.setStringForKey("adata1", adata1);
                        Cocos2dxHelper.setStringForKey("adata2", adata2);
                        return;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cocos2dxHelper.setStringForKey("referrer", "");
    }

}
