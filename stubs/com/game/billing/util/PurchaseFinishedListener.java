// Stand-in for the in-app billing helper's purchase flow callback.
package com.game.billing.util;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result);
}
