/*
 * Settings fragment that inflates its preferences from R.xml.preferences and reports a screen view
 * to the app's analytics tracker when created. Its key constants are the ones PreferencesActivity
 * matches in its change listener.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;

public class PreferencesFragment extends PreferenceFragment {

    public final static String KEY_PREF_SHOW_MATURE_CONTENT = "pref_key_show_mature_content";
    public final static String KEY_PREF_DEVIATIONS_PER_PAGE = "pref_key_deviations_per_page";
    public final static String KEY_PREF_SAVE_SEARCH = "pref_key_save_search";

    private void sendScreenView() {
        DeviantArtApp app = ((DeviantArtApp)getActivity().getApplication());
        Tracker tracker = app.getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_settings));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static PreferencesFragment newInstance() {
        return new PreferencesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // This runs on every onCreate, so a recreated fragment, such as after a configuration
        // change, sends another screen view.
        sendScreenView();
    }


}
