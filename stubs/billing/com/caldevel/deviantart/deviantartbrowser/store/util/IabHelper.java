// Stand-in for the client of Google's in-app billing service, which can't be had here.
package com.caldevel.deviantart.deviantartbrowser.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper, the client of Google's billing service, which can't be
 * had here. Setup succeeds, nothing is ever owned and every purchase flow answers "not bought".
 * Only a test's own call to {@link #markOwnedForTest} makes a product owned. The public key the
 * app hands in is kept as it is.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    private static final Set<String> owned = new HashSet<>();

    final String signatureBase64;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context context, String base64PublicKey) {
        signatureBase64 = base64PublicKey;
    }

    /** For tests only: the billing service reports the product as owned from now on. */
    public static void markOwnedForTest(String sku) {
        owned.add(sku);
    }

    /** For tests only: the billing service forgets what a test marked owned. */
    public static void clearOwnedForTest() {
        owned.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (owned.contains(sku)) {
                inventory.purchases.put(sku, new Purchase(sku));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), inventory);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (owned.contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED), null);
        }
    }

    /** No purchase screen is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
