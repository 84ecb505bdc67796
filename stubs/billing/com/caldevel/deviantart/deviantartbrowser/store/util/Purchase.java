// Stand-in for the client of Google's in-app billing service, which can't be had here.
package com.caldevel.deviantart.deviantartbrowser.store.util;

/**
 * Stand-in for the billing helper's purchase record. Part of the billing stand-in, see IabHelper.
 */
public class Purchase {
    final String sku;

    /**
     * Built from a sku alone, whereas the billing helper's Purchase is built from the item type,
     * the purchase JSON and its signature.
     */
    Purchase(String sku) {
        this.sku = sku;
    }
}
