/*
 * Starts the ad-removal subscription purchase when its button is clicked, passing request code 27
 * to StoreActivity.startPurchaseFlow.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {

    final StoreActivity storeActivity;

    RemoveAdsClickListener (StoreActivity mainActivity) {
        storeActivity = mainActivity;
    }

    @Override
    public void onClick (View view) {
        storeActivity.startPurchaseFlow(27, DeviantStore.getSkuRemoveAds());
    }
}
