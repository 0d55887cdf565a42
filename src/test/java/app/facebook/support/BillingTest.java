/*
 * Tests in-app purchases by recording them directly in BillingHelper and reading what the game
 * sends native; the recorded list is cleared before and after each test so purchases never leak
 * between tests.
 */
package app.facebook.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.billing.util.BillingHelper;
import com.game.billing.util.Purchase;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** In-app purchases. */
public class BillingTest extends GameTestBase {
    @Before @After
    public void forgetPurchases() {
        BillingHelper.clearPurchases();
    }

    /**
     * The signature is "sig" plus the order id, so each sent item can be traced back to its order.
     */
    static Purchase own(String orderId, String payload) throws Exception {
        Purchase purchase = new Purchase(new JSONObject().put("orderId", orderId).put("productId", "gems")
                .put("developerPayload", payload).toString(), "sig" + orderId);
        BillingHelper.recordPurchase(purchase);
        return purchase;
    }

    @Test
    public void syncSendsEachOwnedPurchase() throws Exception {
        start();
        Purchase a = own("A", "42,3");
        own("N", null); // no payload: skipped, the sync goes on
        own("B", "43,1");
        // Code 5 syncs: every owned purchase with a payload reaches native as one JSON object, in
        // recording order.
        post(5, null, null, null);
        List<String> sent = nativeData(UiHelper.RESULT_PURCHASE);
        assertEquals(2, sent.size());
        JSONObject json = new JSONObject(sent.get(0));
        assertEquals("sigA", json.getString("signature"));
        assertEquals(a.getOriginalJson(), json.getString("data"));
        // The payload "42,3" splits at the comma into uid 42 and moneytype 3, the latter as an
        // int.
        assertEquals("42", json.getString("uid"));
        assertEquals(3, json.get("moneytype"));
        assertEquals("A", json.getString("orderid"));
        assertEquals("B", new JSONObject(sent.get(1)).getString("orderid"));
    }

    @Test
    public void purchaseFlowEndsUnpaid() throws Exception {
        start();
        own("A", "42,3"); // owned but not synced: a resync would send it
        // Code 19 starts the flow for uid 42, sku gems and money type 3, which the intent carries
        // back as payload "42,3".
        post(19, "42", "gems", "3");
        ShadowActivity.IntentForResult flow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1100, flow.requestCode);
        assertEquals("gems", flow.intent.getStringExtra("sku"));
        assertEquals("42,3", flow.intent.getStringExtra("payload"));
        // The answer carries no purchase data, so nothing is sent even though order A is owned.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nativeData(UiHelper.RESULT_PURCHASE).isEmpty());
    }

    @Test
    public void consumeRetriesQueuedOrderAndIgnoresUnknownOne() throws Exception {
        start();
        own("A", "1,1");
        own("B", "2,1");
        // Syncing first makes A and B known to the consume step, code 18, whereas X was never
        // recorded.
        post(5, null, null, null);
        post(18, "X", null, null); // unknown: ignored
        // Not idling here leaves A's consume queued, so B arrives while the helper is still busy
        // with A.
        UiHelper.postToUiStrings(18, "A", null, null); // A in flight
        post(18, "B", null, null); // the helper is busy: B is queued, retried once A is consumed
        assertEquals(2, ShadowToast.shownToastCount()); // two consumes, both "Consume success"
        assertEquals("Consume success", ShadowToast.getTextOfLatestToast());
        post(5, null, null, null);
        assertEquals(2, nativeData(UiHelper.RESULT_PURCHASE).size()); // nothing owned any more
    }
}
