/*
 * Checks how DeviantArtApp sets the ad and watermark preferences from what IabHelper reports as
 * owned. forgetPurchases clears owned products after each test, so a purchase marked in one test
 * does not reach the next.
 */
package com.caldevel.deviantart.deviantartbrowser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldevel.deviantart.deviantartbrowser.store.DeviantStore;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtAppTest {

    @After
    public void forgetPurchases() {
        IabHelper.clearOwnedForTest();
    }

    @Test
    public void startShowsAdAndWatermarkWhenNothingIsOwned() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A default of false makes the check fail if the preference was never written, so these
        // show that the app's start wrote true.
        assertTrue(prefs.getBoolean("KEY_PREF_SHOW_AD", false));
        assertTrue(prefs.getBoolean("KEY_PREF_SHOW_WATERMARK", false));
    }

    @Test
    public void ownedProductFlipsItsPreference() {
        DeviantArtApp app = (DeviantArtApp) RuntimeEnvironment.getApplication();
        // Only the watermark product is owned, so after queryInventory the watermark preference
        // turns false while the ad one stays true.
        IabHelper.markOwnedForTest(DeviantStore.SKU_REMOVE_WATERMARK);
        app.queryInventory();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A default of true here means a preference left unwritten would fail the check.
        assertFalse(prefs.getBoolean("KEY_PREF_SHOW_WATERMARK", true));
        assertTrue(prefs.getBoolean("KEY_PREF_SHOW_AD", false));
    }
}
