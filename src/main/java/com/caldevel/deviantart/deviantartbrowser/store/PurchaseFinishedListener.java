/*
 * Receives the outcome of one subscription purchase. On success, or when the item is already
 * owned, it tells StoreActivity to unlock the SKU captured when the purchase was started.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabResult;
import com.caldevel.deviantart.deviantartbrowser.store.util.Purchase;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final StoreActivity storeActivity;
    /**
     * Taken from the launch call rather than from the Purchase argument, which is ignored.
     */
    final String sku;

    PurchaseFinishedListener (StoreActivity mainActivity, String sku) {
        storeActivity = mainActivity;
        this.sku = sku;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // Response 7 means the item is already owned
        boolean uponSuccess = !result.isFailure() || result.getResponse() == 7;
        if (uponSuccess) {
            storeActivity.applyPurchase(sku);
        }
    }
}
