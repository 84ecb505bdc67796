package com.caldevel.deviantart.deviantartbrowser.store;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.store.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @After
    public void forgetPurchases() {
        IabHelper.clearOwnedForTest();
    }

    @Test
    public void purchaseAnswerDecidesButtonAndPreference() {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Button ads = (Button) activity.findViewById(R.id.storeRemoveAdsButton);
        Button watermark = (Button) activity.findViewById(R.id.storeRemoveWatermarkButton);

        ads.performClick();
        assertTrue(ads.isEnabled());
        assertTrue(prefs.getBoolean("KEY_PREF_SHOW_AD", false));

        IabHelper.markOwnedForTest(DeviantStore.SKU_REMOVE_WATERMARK);
        watermark.performClick();
        assertFalse(watermark.isEnabled());
        assertEquals(activity.getString(R.string.store_button_watermark_purchased), watermark.getText().toString());
        assertFalse(prefs.getBoolean("KEY_PREF_SHOW_WATERMARK", true));
    }
}
