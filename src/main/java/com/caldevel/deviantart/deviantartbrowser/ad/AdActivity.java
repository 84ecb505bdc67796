package com.caldevel.deviantart.deviantartbrowser.ad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.caldevel.deviantart.deviantartbrowser.R;

/**
 * This class shows ads based on user configuration.
 *
 * Usage:
 * 1. Extend this class in your desired activity
 * 2. Place the AdView (com.google.android.gms.ads.AdView) in the desired position in the layout
 * 3. Implement getAdView to return the AdView added to the layout
 * 4. Call initAd() to show ad based on the preference. Don't call it to have the ad hidden and prevent a new
 * ad requested.
 */
public abstract class AdActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set once an ad request has been issued. Later calls to loadAd then only show the view again
     * instead of requesting a new ad. initAd clears it.
     */
    private boolean adRequested;
    public static final String KEY_PREF_SHOW_AD = "KEY_PREF_SHOW_AD";

    private void updateAdVisibility(boolean shouldBeShowing) {
        if (shouldBeShowing) {
            loadAd();
        } else {
            hideAd();
        }
    }

    boolean isAdPreferenceEnabled() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset preference reads as false, so ads stay off until the user enables them.
        return sharedPref.getBoolean(KEY_PREF_SHOW_AD, false);
    }

    /**
     * The first call only starts a request; AdLoadedListener makes the view visible once the ad
     * has loaded. Later calls show the already loaded view at once.
     */
    private void loadAd() {
        if (adRequested) {
            getAdView().setVisibility(View.VISIBLE);
        } else {
            adRequested = true;
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(getResources().getString(R.string.test_device_1))
                    .addTestDevice(getResources().getString(R.string.test_device_2))
                    .build();

            AdView adView = getAdView();
            adView.setAdListener(new AdLoadedListener(this, adView));
            adView.loadAd(adRequest);
        }
    }

    private void hideAd() {
        getAdView().setVisibility(View.GONE);
    }

    public abstract AdView getAdView();

    /**
     * Clearing the flag makes the next load issue a fresh request. Nothing is requested while the
     * preference is off.
     */
    public void initAd() {
        this.adRequested = false;
        if (isAdPreferenceEnabled()) {
            loadAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here and unregistered in onDestroy, so preference changes reach the activity
        // only during its lifetime.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the ad preference is handled; changes to other keys are ignored.
        switch (key) {
            case KEY_PREF_SHOW_AD:
                updateAdVisibility(sharedPreferences.getBoolean(key, false));
                break;
        }
    }
}
