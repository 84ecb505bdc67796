package com.caldevel.deviantart.deviantartbrowser.sections.settings;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.SearchActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.SearchActivityTest;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsFragment;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static PreferenceFragment openSettings() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theMainScreenTakesTheNewSettingsWhenItComesBack() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.waitForLists(main.get(), 3);
        main.pause().stop();

        PreferenceFragment settings = openSettings();
        ((EditTextPreference) settings.findPreference(PreferencesFragment.KEY_PREF_DEVIATIONS_PER_PAGE)).setText("5");
        ((CheckBoxPreference) settings.findPreference(PreferencesFragment.KEY_PREF_SHOW_MATURE_CONTENT)).setChecked(true);
        main.restart().resume();

        MainScreen.waitForLists(main.get(), 3);
        HotDeviationsFragment hot = MainScreen.list(main.get(), HotDeviationsFragment.class);
        assertEquals(5, hot.getLimit());
        assertTrue(hot.showMature());
        List<String> firstPage = new ArrayList<>();
        for (Deviation deviation : new DeviantArtApi(main.get()).hot("", 0, 5, true).getDeviations()) {
            firstPage.add(deviation.getTitle());
        }
        assertEquals(firstPage, MainScreen.titles(hot).subList(0, 5));
    }

    @Test
    public void turningSavedSearchesOffClearsThemAndSavesNoMore() throws Exception {
        SearchActivityTest.search("harbour");
        Host.idleUntil(() -> SearchActivityTest.suggestions("").size() == 1);

        ((CheckBoxPreference) openSettings().findPreference(PreferencesFragment.KEY_PREF_SAVE_SEARCH)).setChecked(false);
        assertTrue(SearchActivityTest.suggestions("").isEmpty());

        SearchActivity activity = SearchActivityTest.search("fox");
        MainScreen.waitForLists(activity, 2);
        assertTrue(SearchActivityTest.suggestions("").isEmpty());
    }
}
