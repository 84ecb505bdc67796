/*
 * Checks that DeviationActivity's banner follows the show-ad preference as it changes. While ads
 * are off at creation the banner gets no listener. Afterwards its visibility is set from the
 * preference whenever an ad loads.
 */
package com.caldevel.deviantart.deviantartbrowser.ad;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.standin.StandInServer;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noBannerIsRequestedUntilAdsAreTurnedOn() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the value is in place before the activity reads it
        // during setup.
        prefs.edit().putBoolean(AdActivity.KEY_PREF_SHOW_AD, false).commit();
        Intent intent = new Intent().putStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS, new ArrayList<>(Collections.singletonList("none")));
        AdView banner = Robolectric.buildActivity(DeviationActivity.class, intent).setup().get().getAdView();
        // With ads off at creation, no listener is attached to the banner.
        assertNull(banner.getAdListener());

        prefs.edit().putBoolean(AdActivity.KEY_PREF_SHOW_AD, true).commit();
        // Turning ads on attaches a listener without showing the banner, which stays GONE until an
        // ad has loaded.
        assertEquals(View.GONE, banner.getVisibility());
        // The listener is called directly, as the ad library would call it on a load.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Turned off, the banner stays hidden even when an ad comes in afterwards.
        prefs.edit().putBoolean(AdActivity.KEY_PREF_SHOW_AD, false).commit();
        banner.getAdListener().onAdLoaded();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
