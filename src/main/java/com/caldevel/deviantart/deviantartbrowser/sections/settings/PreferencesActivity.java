/*
 * Hosts the settings screen and reacts to preference changes. onCreate registers the activity as a
 * listener on the default SharedPreferences, inflates the layout with its toolbar, and places a
 * PreferencesFragment in the container. Edits made in that fragment are stored in the same default
 * preferences, so they arrive at onSharedPreferenceChanged. That method sends one analytics event
 * per key and clears the search history when the save-search setting changes. onDestroy removes
 * the listener again.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sections.DeviantArtRecentSuggestionsProvider;

public class PreferencesActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.preferencesToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showPreferencesFragment() {
        PreferencesFragment prefs = PreferencesFragment.newInstance();
        // Uses the framework FragmentManager because PreferencesFragment extends
        // android.preference.PreferenceFragment rather than a support fragment. replace swaps out
        // any fragment already in the container instead of adding a second one beside it.
        getFragmentManager().beginTransaction().replace(R.id.container, prefs).commit();
    }

    //Analytics methods
    //Mature content shown
    private void sendMatureChangedEvent() {
        // Each analytics helper sets the tracker's screen name to the settings screen. It then
        // sends an event whose category is that same name and whose action names the preference
        // that changed.
        Tracker tracker = ((DeviantArtApp)getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_settings));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_screen_settings))
                .setAction(getResources().getString(R.string.analytics_action_preference_mature_changed))
                .build());
    }

    //Deviations per page
    private void sendDeviationLimitChangedEvent() {
        Tracker tracker = ((DeviantArtApp)getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_settings));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_screen_settings))
                .setAction(getResources().getString(R.string.analytics_action_preference_deviation_limit_changed))
                .build());
    }

    //Save search
    private void sendSaveSearchChangedEvent() {
        Tracker tracker = ((DeviantArtApp)getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_settings));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_screen_settings))
                .setAction(getResources().getString(R.string.analytics_action_preference_save_search_changed))
                .build());
    }

    private void clearSearchHistory() {
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                DeviantArtRecentSuggestionsProvider.AUTHORITY,
                DeviantArtRecentSuggestionsProvider.MODE);
        // Removes every stored recent query from the suggestions provider identified by its
        // authority and mode.
        suggestions.clearHistory();
    }

    /* ----- ACTIVITY LIFECYCLE ----- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        // The layout must be set before setupToolbar runs, because setupToolbar looks up the
        // toolbar inside it.
        setContentView(R.layout.preferences_activity);
        setupToolbar();
        showPreferencesFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Unregistering pairs with the registration in onCreate, so preference changes stop
        // reaching this activity once it is destroyed.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }




    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys other than the three PreferencesFragment constants match no case and are ignored.
        switch (key) {
            case PreferencesFragment.KEY_PREF_SHOW_MATURE_CONTENT:
                sendMatureChangedEvent(); break;
            case PreferencesFragment.KEY_PREF_DEVIATIONS_PER_PAGE:
                sendDeviationLimitChangedEvent(); break;
            case PreferencesFragment.KEY_PREF_SAVE_SEARCH:
                // History is cleared on any change to this setting, whether it was switched on or
                // off, and the event is sent afterwards.
                clearSearchHistory();
                sendSaveSearchChangedEvent(); break;
        }
    }
}
