/*
 * On startup the application creates an analytics tracker, invalidates stored API tokens, turns on
 * automatic and daily periodic sync for the default account, and starts billing setup. Billing
 * then runs as a chain of callbacks. Setup finishes in IabSetupListener, which calls
 * queryInventory, and the query's result reaches InventoryQueryListener. That listener calls
 * applyInventory, which stores the inverse of each purchase as a show-ad or show-watermark
 * preference.
 */
package com.caldevel.deviantart.deviantartbrowser;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.store.DeviantStore;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;
import com.caldevel.deviantart.deviantartbrowser.store.util.Inventory;

import java.util.Arrays;

public class DeviantArtApp extends Application {
    /**
     * Time units are counted in seconds, the unit ContentResolver.addPeriodicSync expects; day
     * works out to 86400.
     */
    private long second = 1L;
    private long minute = 60 * second;
    private long hour = 60 * minute;
    private long day = 24 * hour;
    private long week = 7 * day;

    /**
     * One day, 86400 seconds, between periodic syncs.
     */
    private long syncPeriod = day * 1L;

    IabHelper iabHelper;

    public Tracker mTracker;

    private void initTracker() {
        // Lazy and idempotent: only the first call builds the tracker, so getTracker and onCreate
        // can both call it.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Hits are sent in batches every 1800 seconds, that is 30 minutes.
            analytics.setLocalDispatchPeriod(1800);

            mTracker = analytics.newTracker(getResources().getString(R.string.analytics_tracker_id));
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);
        }
    }

    final void applyInventory(Inventory inventory) {
        // savePreference stores the negation, so owning the remove-ads purchase writes
        // KEY_PREF_SHOW_AD false, and lacking it writes true.
        savePreference("KEY_PREF_SHOW_AD", inventory.hasPurchase(DeviantStore.getSkuRemoveAds()));
        savePreference("KEY_PREF_SHOW_WATERMARK", inventory.hasPurchase(DeviantStore.getSkuRemoveWatermark()));
    }

    private void savePreference(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(key, !value);
        editor.commit();
    }

    private void clearTokens() {
        new DeviantArtApi(getApplicationContext()).invalidateTokens();
    }

    private void configureSync() {
        Account account = DeviantArt.getDefaultAccount(getBaseContext());

        ContentResolver.setSyncAutomatically(
                account,
                "com.example.deviantart.browser.provider",
                true);

        ContentResolver.addPeriodicSync(
                account,
                "com.example.deviantart.browser.provider",
                Bundle.EMPTY,
                syncPeriod);
    }

    private void setupBilling() {
        iabHelper = new IabHelper(this, DeviantStore.getBase64EncodedKey());

        iabHelper.startSetup(new IabSetupListener(this));
    }

    final void queryInventory() {
        // Needs iabHelper from setupBilling; IabSetupListener calls this only after a successful
        // setup.
        iabHelper.queryInventoryAsync(true, Arrays.asList("no_ads_subscription", "no_watermark_subscription", "android.test.purchased"), new InventoryQueryListener(this));
    }

    public Tracker getTracker() {
        initTracker();
        return mTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initTracker();

        // Runs on every launch, so tokens from a previous run are invalidated each time the
        // process starts.
        clearTokens();
        configureSync();

        setupBilling();
    }
}
