/*
 * Callback for the inventory query that passes any non-null inventory to the app, which turns
 * purchases into ad and watermark preferences.
 */
package com.caldevel.deviantart.deviantartbrowser;

import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabResult;
import com.caldevel.deviantart.deviantartbrowser.store.util.Inventory;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    final DeviantArtApp app;

    InventoryQueryListener(DeviantArtApp app) {
        this.app = app;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // result is not checked, only whether an inventory arrived.
        if (inventory != null) {
            app.applyInventory(inventory);
        }
    }
}
