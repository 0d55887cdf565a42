// Stand-in for the in-app billing helper's setup callback.
package com.game.billing.util;

public interface SetupListener {
    void onSetupFinished(BillingResult result);
}
