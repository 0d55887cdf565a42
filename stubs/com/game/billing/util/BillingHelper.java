// Stand-in for the in-app billing helper (billing is not rebuilt here): answers unpaid.
package com.game.billing.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * There is no store and no payment: every purchase flow ends with a failure result and records
 * nothing. Purchases are owned only when a test records one with {@link #recordPurchase}; all
 * helpers share that list. Only one consume runs at a time per helper.
 */
public class BillingHelper {
    public static final int REQUEST_PURCHASE = 1100;
    public static final String ACTION_PURCHASE = "com.game.billing.util.PURCHASE";

    private static final List<Purchase> owned = new ArrayList<Purchase>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PurchaseFinishedListener purchaseListener;
    private final AtomicBoolean consuming = new AtomicBoolean();

    /**
     * Both arguments are ignored here: no billing service is bound and no purchase is checked
     * against the key.
     */
    public BillingHelper(Context context, String publicKey) {
    }

    /** Test hook: makes the purchase owned, so the next inventory query returns it. */
    public static void recordPurchase(Purchase purchase) {
        synchronized (owned) {
            owned.add(purchase);
        }
    }

    /** Test hook: forgets every owned purchase. */
    public static void clearPurchases() {
        synchronized (owned) {
            owned.clear();
        }
    }

    public void startSetup(SetupListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK));
    }

    public void queryInventory(InventoryListener listener) {
        Inventory inventory;
        synchronized (owned) {
            inventory = new Inventory(owned);
        }
        listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, PurchaseFinishedListener listener, String payload) {
        purchaseListener = listener;
        Intent intent = new Intent(ACTION_PURCHASE).putExtra("sku", sku).putExtra("payload", payload);
        try {
            activity.startActivityForResult(intent, REQUEST_PURCHASE);
        } catch (ActivityNotFoundException e) {
            // No store screen to show: the flow ends unpaid at once.
            finishPurchase();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE) {
            return false;
        }
        // Whatever the screen answered, nothing was paid.
        finishPurchase();
        return true;
    }

    private void finishPurchase() {
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (listener != null) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED));
        }
    }

    /** Reports on the main looper; throws IllegalStateException while another consume is in flight. */
    public void consume(final Purchase purchase, final ConsumeListener listener) {
        if (!consuming.compareAndSet(false, true)) {
            throw new IllegalStateException("Another consume is in progress");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean removed;
                synchronized (owned) {
                    removed = owned.remove(purchase);
                }
                consuming.set(false);
                listener.onConsumeFinished(removed
                        ? new BillingResult(BillingResult.OK)
                        : new BillingResult(BillingResult.ITEM_NOT_OWNED));
            }
        });
    }

    public void dispose() {
        // Pending consume reports are dropped.
        mainHandler.removeCallbacksAndMessages(null);
        purchaseListener = null;
        consuming.set(false);
    }
}
