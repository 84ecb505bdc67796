/*
 * Drives the paged list in the Undiscovered tab of the main screen against a local server that
 * Host starts before each test and stops after it. Each test fetches the expected deviations
 * directly through DeviantArtApi and compares them with what the list's adapter holds. The tests
 * cover four behaviours: scrolling loads pages up to the last one, a failed page is fetched again
 * on the next scroll, a tap hands DeviationActivity the list's ids and a loader it can rebuild,
 * and shown deviations reach the DeviantArtData cache. Host.idleUntil is used wherever loading
 * runs in the background, and it re-checks its condition until the condition holds.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsLoader;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviationsBaseBatchFragmentTest {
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
     * Keeps the batch's order, so equality between two of these lists checks the order as well as
     * the content.
     */
    private static List<String> ids(BatchDeviations batch) {
        List<String> ids = new ArrayList<>();
        for (Deviation deviation : batch.getDeviations()) {
            ids.add(deviation.getDeviationId());
        }
        return ids;
    }

    /** Scrolls the list a little back, then to its end, so that its scroll listener hears of it. */
    private static void scrollToTheEnd(RecyclerView list) {
        // The small step back ensures that the large step is a real movement even when the list
        // already sits at its end. The 100000-pixel step then reaches the last row whatever the
        // list's length.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
    }

    @Test
    public void scrollingLoadsTheNextPagesUntilTheLastOne() throws Exception {
        // With 5 per page and more than 10 deviations available, reaching them all takes at least
        // three page loads. The preference is set before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_key_deviations_per_page", "5").commit();
        MainActivity activity = MainScreen.start();
        final UndiscoveredDeviationsFragment list = MainScreen.list(activity, UndiscoveredDeviationsFragment.class);
        // Asking for up to 100 items from offset 0 gives the whole expected list in one call.
        final List<String> all = ids(new DeviantArtApi(activity).undiscovered("", 0, 100, false));
        assertTrue(all.size() > 10);

        // The list is scrolled on every pass, so the next page is asked for after each one
        // arrives. The loop stops once the adapter holds at least as many items as the whole list.
        Host.idleUntil(() -> {
            scrollToTheEnd(MainScreen.recyclerView(list));
            return MainScreen.adapter(list).getItemCount() >= all.size();
        });
        // The last page has no more after it: further scrolling adds nothing.
        for (int i = 0; i < 5; i++) {
            scrollToTheEnd(MainScreen.recyclerView(list));
            Host.idleUntil(() -> true);
        }

        // Exact, ordered equality shows that no page was loaded twice or skipped, and that nothing
        // was added past the last page.
        assertEquals(all, MainScreen.adapter(list).getDeviationIds());
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        MainActivity activity = MainScreen.start();
        final UndiscoveredDeviationsFragment list = MainScreen.list(activity, UndiscoveredDeviationsFragment.class);
        final List<String> all = ids(new DeviantArtApi(activity).undiscovered("", 0, 100, false));
        // Without the page-size preference, the first page on screen holds 24 items. The later
        // count check relies on this number.
        assertEquals(24, MainScreen.adapter(list).getItemCount());

        // The next page's request goes to an address that takes it and then fails it.
        try (ServerSocket failing = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The 10-second timeout bounds accept, so the test fails instead of hanging if the
            // scroll never sends its request.
            failing.setSoTimeout(10000);
            System.setProperty("deviantart.api.url", "http://127.0.0.1:" + failing.getLocalPort());
            scrollToTheEnd(MainScreen.recyclerView(list));
            // Accepting the connection and closing it at once makes that page's request fail. The
            // property is then pointed back at the server, so the retry below gets real data.
            failing.accept().close();
            System.setProperty("deviantart.api.url", server.getBaseUrl());
        }
        // A count above 24 shows that a later scroll fetched a second page. The full comparison
        // afterwards shows that this page was the one that failed, not a later one.
        Host.idleUntil(() -> {
            scrollToTheEnd(MainScreen.recyclerView(list));
            return MainScreen.adapter(list).getItemCount() > 24;
        });

        assertEquals(all, MainScreen.adapter(list).getDeviationIds());
    }

    @Test
    public void aTappedDeviationOpensWithTheListsIdsAndALoaderForTheNextPage() throws Exception {
        MainActivity activity = MainScreen.start();
        UndiscoveredDeviationsFragment list = MainScreen.list(activity, UndiscoveredDeviationsFragment.class);
        RecyclerView recyclerView = MainScreen.recyclerView(list);

        // Position 2 is used so that the started intent's initial position can be told apart from
        // 0 and from the default of -1.
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainScreen.adapter(list).getDeviationIds(), intent.getStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS));
        assertEquals(2, intent.getIntExtra(DeviationActivity.ARG_INITIAL_SELECTED_DEVIATION_POSITION, -1));
        // The loader travels as a bundle in the intent, so it is rebuilt through the factory
        // exactly as a receiver of the intent would rebuild it.
        DeviationsBaseBatchLoader loader = DeviationBatchLoaderFactory.newInstance(activity, intent.getBundleExtra(DeviationActivity.ARG_LOADER));
        assertTrue(loader instanceof UndiscoveredDeviationsLoader);
        // After nextPage, the rebuilt loader must fetch 24 items from offset 24, which is the page
        // after the one the list shows.
        loader.nextPage();
        assertEquals(ids(new DeviantArtApi(activity).undiscovered("", 24, 24, false)), ids(((UndiscoveredDeviationsLoader) loader).loadInBackground()));
    }

    @Test
    public void loadedDeviationsAreKeptInTheCache() throws Exception {
        MainActivity activity = MainScreen.start();
        // The sixth row's deviation is taken from the adapter, so its cached copy can be checked
        // by id and by title.
        final Deviation shown = MainScreen.adapter(MainScreen.list(activity, UndiscoveredDeviationsFragment.class)).getDeviations().get(5);
        final DeviantArtData cache = new DeviantArtData(activity);

        // The cache is filled in the background, so the lookup repeats until the cache returns a
        // deviation with the shown id.
        Host.idleUntil(() -> shown.getDeviationId().equals(cache.getDeviation(shown.getDeviationId()).getDeviationId()));

        assertEquals(shown.getTitle(), cache.getDeviation(shown.getDeviationId()).getTitle());
    }
}
