/*
 * Wires up the store buttons only after billing setup reports success. On failure no click
 * listeners are attached, so neither purchase can be started.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabResult;

class SetupListener implements IabHelper.OnIabSetupFinishedListener {

    final StoreActivity storeActivity;

    SetupListener (StoreActivity mainActivity) {
        storeActivity = mainActivity;
    }

    @Override
    public void onIabSetupFinished (IabResult result) {
        if (result.isSuccess() && storeActivity.billingHelper != null) {
            storeActivity.setupPurchaseButtons();
        }
    }
}
