/*
 * Callback for billing setup: it starts the inventory query on the app only when setup succeeded
 * and the app's billing helper is set, and does nothing otherwise.
 */
package com.caldevel.deviantart.deviantartbrowser;

import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabResult;

class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {
    final DeviantArtApp app;

    IabSetupListener(DeviantArtApp app) {
        this.app = app;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess() && app.iabHelper != null) {
            app.queryInventory();
        }
    }
}
