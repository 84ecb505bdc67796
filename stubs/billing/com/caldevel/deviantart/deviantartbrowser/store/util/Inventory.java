// Stand-in for the client of Google's in-app billing service, which can't be had here.
package com.caldevel.deviantart.deviantartbrowser.store.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory: the purchases the billing service reports owned.
 * Part of the billing stand-in, see IabHelper.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
