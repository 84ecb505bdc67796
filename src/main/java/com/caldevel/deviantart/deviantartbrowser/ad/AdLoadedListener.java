package com.caldevel.deviantart.deviantartbrowser.ad;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view only after an ad has loaded, so an empty view is never made visible, and only
 * while ads are still turned on.
 */
class AdLoadedListener extends AdListener {
    final AdActivity activity;
    final AdView adView;

    AdLoadedListener(AdActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Ads may have been turned off while the request was pending.
        if (activity.isAdPreferenceEnabled()) {
            this.adView.setVisibility(View.VISIBLE);
        }
    }
}
