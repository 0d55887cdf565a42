// Stand-in for the in-app billing helper's consume callback.
package com.game.billing.util;

public interface ConsumeListener {
    void onConsumeFinished(BillingResult result);
}
