// Stand-in for the in-app billing helper's inventory query callback.
package com.game.billing.util;

public interface InventoryListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
