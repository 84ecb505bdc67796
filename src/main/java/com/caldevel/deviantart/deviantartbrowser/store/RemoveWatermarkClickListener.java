/*
 * Starts the watermark-removal subscription purchase on click, passing request code 87 to
 * StoreActivity.startPurchaseFlow, a different code from the ad button's 27.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

import android.view.View;

class RemoveWatermarkClickListener implements View.OnClickListener {

    final StoreActivity storeActivity;

    RemoveWatermarkClickListener (StoreActivity mainActivity) {
        storeActivity = mainActivity;
    }

    @Override
    public void onClick (View view) {
        storeActivity.startPurchaseFlow(87, DeviantStore.getSkuRemoveWatermark());
    }
}
