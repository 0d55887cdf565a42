// Stand-in for the in-app billing helper's inventory: the purchases owned when it was queried.
package com.game.billing.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<Purchase>(purchases);
    }

    public ArrayList<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(purchases);
    }
}
