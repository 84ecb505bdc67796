/*
 * Runs the subscription store screen: onCreate sets up the toolbar, then creates IabHelper with
 * the key from DeviantStore and starts setup. When setup succeeds, SetupListener calls
 * setupPurchaseButtons, which attaches click listeners that launch a purchase flow. The result
 * returns through onActivityResult into IabHelper and then PurchaseFinishedListener, which calls
 * applyPurchase. Unlocks are stored as false values under KEY_PREF_SHOW_AD and
 * KEY_PREF_SHOW_WATERMARK in the default shared preferences, which the button setup reads back.
 */
package com.caldevel.deviantart.deviantartbrowser.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.Toast;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;

public class StoreActivity extends AppCompatActivity {

    /**
     * Created in initBilling during onCreate and used by onActivityResult and startPurchaseFlow.
     * It is package-private so SetupListener can check it.
     */
    IabHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity);
        setupToolbar();
        initBilling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets IabHelper consume results from its purchase request; anything it reports as not
        // handled goes to the default handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.storeToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * purchaseCode is the request code given to IabHelper. The listener keeps sku so the matching
     * unlock is applied when the flow finishes.
     */
    final void startPurchaseFlow (int purchaseCode, String sku) {
        billingHelper.launchSubscriptionPurchaseFlow(this, sku, purchaseCode, new PurchaseFinishedListener(this, sku));
    }

    /**
     * Each mark method writes its preference, shows a toast and disables its button. Unknown SKUs
     * fall to the empty default and change nothing.
     */
    final void applyPurchase (String sku) {
        switch (sku) {
            case DeviantStore.SKU_REMOVE_WATERMARK:
                markWatermarkRemoved();
                break;
            case DeviantStore.SKU_REMOVE_ADS:
                markAdsRemoved();
                break;
            case DeviantStore.SKU_TEST:
                markAdsRemoved();
                markWatermarkRemoved();
                break;
            default:
        }
    }

    private void initBilling () {
        billingHelper = new IabHelper(this, getLicenseKey());
        billingHelper.startSetup(new SetupListener(this));
        onBillingInitialized();
    }

    private String getLicenseKey() {
        return DeviantStore.getBase64EncodedKey();
    }

    final void setupPurchaseButtons () {
        setupRemoveAdsButton();
        setupRemoveWatermarkButton();
    }

    /**
     * Enables and wires up the button first, then disables and relabels it if the preference shows
     * it was bought. Example: with no KEY_PREF_SHOW_AD stored, isAdsRemoved returns false and the
     * button stays enabled.
     */
    private void setupRemoveAdsButton () {
        Button adRemovalButton = (Button)findViewById(R.id.storeRemoveAdsButton);
        adRemovalButton.setEnabled(true);
        adRemovalButton.setOnClickListener(new RemoveAdsClickListener(this));

        if (isAdsRemoved()) {
            adRemovalButton.setEnabled(false);
            adRemovalButton.setText(getResources().getString(R.string.store_button_ads_purchased));
        }
    }

    private void setupRemoveWatermarkButton () {
        Button watermarkRemovalButton = (Button)findViewById(R.id.storeRemoveWatermarkButton);
        watermarkRemovalButton.setEnabled(true);
        watermarkRemovalButton.setOnClickListener(new RemoveWatermarkClickListener(this));

        if (isWatermarkRemoved()) {
            watermarkRemovalButton.setEnabled(false);
            watermarkRemovalButton.setText(getResources().getString(R.string.store_button_watermark_purchased));
        }
    }

    private void markAdsRemoved () {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefEdit.putBoolean("KEY_PREF_SHOW_AD", false);
        // commit writes before returning, so isAdsRemoved sees the false value immediately.
        prefEdit.commit();

        String thanksText = getResources().getString(R.string.store_ads_purchased);
        Toast.makeText(this, thanksText, Toast.LENGTH_SHORT).show();

        Button adRemovalButton = (Button)findViewById(R.id.storeRemoveAdsButton);
        adRemovalButton.setEnabled(false);
        adRemovalButton.setText(getResources().getString(R.string.store_button_ads_purchased));
    }

    private void markWatermarkRemoved () {
        SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefEdit.putBoolean("KEY_PREF_SHOW_WATERMARK", false);
        prefEdit.commit();

        String thanksText = getResources().getString(R.string.store_watermark_purchased);
        Toast.makeText(this, thanksText, Toast.LENGTH_SHORT).show();

        Button watermarkRemovalButton = (Button)findViewById(R.id.storeRemoveWatermarkButton);
        watermarkRemovalButton.setEnabled(false);
        watermarkRemovalButton.setText(getResources().getString(R.string.store_button_watermark_purchased));
    }

    //=================================
    // Inits
    //=================================

    private void onBillingInitialized () {
    }

    //  End: Inits

    private boolean isAdsRemoved () {
        // A missing key reads as true, so ads count as removed only after markAdsRemoved has
        // stored false.
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        return !prefs.getBoolean("KEY_PREF_SHOW_AD", true);
    }

    private boolean isWatermarkRemoved () {
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        // Same default-true rule as isAdsRemoved, applied to KEY_PREF_SHOW_WATERMARK.
        return !prefs.getBoolean("KEY_PREF_SHOW_WATERMARK", true);
    }
}
