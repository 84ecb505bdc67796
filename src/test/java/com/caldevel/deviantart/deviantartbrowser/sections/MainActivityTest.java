/*
 * Checks the main screen's Discover section and its navigation against a local server, comparing
 * what each list shows with the same request made directly through DeviantArtApi. One test covers
 * the three Discover tabs and the author and text shown on a daily row. Another picks a category
 * from the drawer that the floating button opens, then waits for both lists to reload for that
 * category. A third walks the side menu entries that start other screens or swap the section
 * fragment.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.ApiUserDaily;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.category.CategoriesAdapter;
import com.caldevel.deviantart.deviantartbrowser.category.CategorySelectorFragment;
import com.caldevel.deviantart.deviantartbrowser.policy.PolicyActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.daily.DailyDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.settings.PreferencesActivity;
import com.caldevel.deviantart.deviantartbrowser.store.StoreActivity;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
     * Keeps the batch's order, so equal results mean the same titles in the same order as on
     * screen. SearchActivityTest also uses this helper.
     */
    static List<String> titles(BatchDeviations batch) {
        List<String> titles = new ArrayList<>();
        for (Deviation deviation : batch.getDeviations()) {
            titles.add(deviation.getTitle());
        }
        return titles;
    }

    @Test
    public void discoverShowsHotUndiscoveredAndDailyWithItsAuthorAndText() throws Exception {
        MainActivity activity = MainScreen.start();
        DeviantArtApi api = new DeviantArtApi(activity);

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.browseSectionTabs);
        assertEquals("Hot", tabs.getTabAt(0).getText());
        assertEquals("Undiscovered", tabs.getTabAt(1).getText());
        assertEquals("Daily", tabs.getTabAt(2).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Offset 0 with 24 items matches the first page that the tabs load under default
        // preferences.
        assertEquals(titles(api.hot("", 0, 24, false)), MainScreen.titles(MainScreen.list(activity, HotDeviationsFragment.class)));
        assertEquals(titles(api.undiscovered("", 0, 24, false)),
                MainScreen.titles(MainScreen.list(activity, UndiscoveredDeviationsFragment.class)));

        DailyDeviationsFragment daily = MainScreen.list(activity, DailyDeviationsFragment.class);
        BatchDeviations picks = api.daily(false);
        assertEquals(titles(picks), MainScreen.titles(daily));
        // Only the first row is checked for author and text. Because the titles already matched in
        // order, that row belongs to the first deviation of the daily batch.
        View row = MainScreen.recyclerView(daily).getChildAt(0);
        Deviation first = picks.getDeviations().get(0);
        assertEquals(first.getAuthor().getUsername(), ((TextView) row.findViewById(R.id.dailyDeviationAuthorName)).getText());
        assertEquals(first.getDailyDeviation().getBodyText(), ((TextView) row.findViewById(R.id.dailyDeviationText)).getText());
        assertEquals(1444978800000L, first.getDailyDeviation().getDate().getTime()); // 2015-10-16T07:00:00+0000
        // An ApiUserDaily built from null must give a null date rather than throwing.
        assertNull(new ApiUserDaily(null).getDate());
    }

    @Test
    public void theFabOpensTheCategoriesAndAChoiceReloadsTheTabsForIt() throws Exception {
        final MainActivity activity = MainScreen.start();
        DeviantArtApi api = new DeviantArtApi(activity);
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.categoriesDrawerLayout);

        // The drawer opens with an animation, so a frame is drawn on each pass until the drawer
        // reports itself open on the end side.
        activity.findViewById(R.id.browseSectionFab).performClick();
        Host.idleUntil(() -> {
            MainScreen.drawFrame(activity);
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        // The selector sits in the child fragment manager of the fragment that fills the
        // container, not in the activity's own manager.
        CategorySelectorFragment selector = (CategorySelectorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager().findFragmentById(R.id.categorySelectorFragment);
        ListView categories = (ListView) selector.getView();
        int position = 0;
        while (!"photography".equals(((CategoriesAdapter.Category) categories.getAdapter().getItem(position)).getPath())) {
            position++;
        }
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // even if the row is off screen.
        categories.performItemClick(categories.getAdapter().getView(position, null, categories), position, position);

        // The subtitle and the selected category change as soon as the click happens. The lists
        // reload in the background and are awaited below.
        assertEquals("Photography", activity.getSupportActionBar().getSubtitle());
        assertEquals("photography", selector.getActualCategory().getPath());
        final List<String> hot = titles(api.hot("photography", 0, 24, false));
        final List<String> undiscovered = titles(api.undiscovered("photography", 0, 24, false));
        // A non-empty hot list for photography means that a match below can only come from a
        // reload, not from two empty lists.
        assertFalse(hot.isEmpty());
        Host.idleUntil(() -> hot.equals(MainScreen.titles(MainScreen.list(activity, HotDeviationsFragment.class)))
                && undiscovered.equals(MainScreen.titles(MainScreen.list(activity, UndiscoveredDeviationsFragment.class))));
    }

    @Test
    public void theDrawerSwitchesSectionsAndOpensSettingsStoreAndPolicies() throws Exception {
        MainActivity activity = MainScreen.start();
        Menu menu = ((NavigationView) activity.findViewById(R.id.mainMenuNavigationView)).getMenu();

        // Settings, store and policies each start another activity and leave the main screen in
        // place, so they can be checked one after another.
        menu.performIdentifierAction(R.id.main_drawer_settings, 0);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.main_drawer_store, 0);
        assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.main_drawer_policy, 0);
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        menu.performIdentifierAction(R.id.main_drawer_browse, 0);
        // Browse holds two lists and Discover holds three. The test waits for that many before
        // checking which fragment fills the container.
        MainScreen.waitForLists(activity, 2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BrowseSectionFragment);
        menu.performIdentifierAction(R.id.main_drawer_discover, 0);
        MainScreen.waitForLists(activity, 3);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DiscoverSectionFragment);
    }
}
