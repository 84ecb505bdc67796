/*
 * Checks the Browse section of the main screen against a local server. The Popular tab must follow
 * the time range picked in the options menu, the Newest tab must show its first page, and both
 * must survive recreation of the activity. The test first waits for the Discover section's three
 * lists, switches to Browse through the side menu, and waits for its two lists. Each list is then
 * compared with the same request made through DeviantArtApi.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.newest.NewestDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.popular.PopularDeviationsFragment;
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
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseSectionFragmentTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes a plain list of deviations rather than a batch, unlike the helper in MainActivityTest.
     */
    private static List<String> titles(List<Deviation> deviations) {
        List<String> titles = new ArrayList<>();
        for (Deviation deviation : deviations) {
            titles.add(deviation.getTitle());
        }
        return titles;
    }

    @Test
    public void browseShowsPopularForTheMenusTimeRangeAndNewest() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // The screen opens on Discover, so its three lists are awaited before the switch.
        // Otherwise late Discover loads could overlap the Browse checks.
        MainScreen.waitForLists(activity, 3);
        DeviantArtApi api = new DeviantArtApi(activity);
        ((NavigationView) activity.findViewById(R.id.mainMenuNavigationView)).getMenu()
                .performIdentifierAction(R.id.main_drawer_browse, 0);
        MainScreen.waitForLists(activity, 2);

        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.browseSectionTabs);
        // The first tab's title carries the current time range, so it changes with the menu pick
        // below.
        assertEquals("Popular 24 hours", tabs.getTabAt(0).getText());
        assertEquals("Newest", tabs.getTabAt(1).getText());
        List<String> day = titles(api.popular("", "", "24hr", 0, 24, false).getDeviations());
        assertEquals(day, MainScreen.titles(MainScreen.list(activity, PopularDeviationsFragment.class)));
        assertEquals(titles(api.newest("", "", 0, 24, false).getDeviations()),
                MainScreen.titles(MainScreen.list(activity, NewestDeviationsFragment.class)));

        shadowOf(activity).clickMenuItem(R.id.popularity_all);

        final List<String> allTime = titles(api.popular("", "", "alltime", 0, 24, false).getDeviations());
        // The two ranges must give different results, or the wait below could pass without any
        // reload taking place.
        assertNotEquals(day, allTime);
        // The title and the list are awaited together because the pick reloads the Popular tab in
        // the background.
        Host.idleUntil(() -> "Popular all time".equals(tabs.getTabAt(0).getText())
                && allTime.equals(MainScreen.titles(MainScreen.list(activity, PopularDeviationsFragment.class))));

        // Turning the phone keeps each list as it was and the time-range menu, whose pick still
        // reloads the tab.
        final MainActivity turned = controller.recreate().get();
        MainScreen.waitForLists(turned, 2);
        // The Newest list still holds its first 24 items straight after recreation, with no new
        // load awaited.
        assertEquals(24, MainScreen.adapter(MainScreen.list(turned, NewestDeviationsFragment.class)).getItemCount());
        shadowOf(turned).clickMenuItem(R.id.popularity_1w);
        // Only the tab title is awaited here. Its change shows that the menu on the recreated
        // activity still reaches the section.
        Host.idleUntil(() -> "Popular 1 week".equals(((TabLayout) turned.findViewById(R.id.browseSectionTabs)).getTabAt(0).getText()));
    }
}
