/*
 * Runs a search the way the platform starts SearchActivity, then checks the two result lists
 * against the same requests made through DeviantArtApi. It then reads the recent-search
 * suggestions through the content resolver to confirm that the query is offered again. The search
 * and suggestions helpers are public and static so that other tests can reuse them.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.newest.NewestDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.popular.PopularDeviationsFragment;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The search screen as the platform starts it when a query is submitted. */
    public static SearchActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The suggestions the search view asks for as the user types, as xml/searchable asks. */
    public static List<String> suggestions(String typed) {
        // The URI is built from the provider's authority and the platform's suggestion-query path.
        Uri uri = Uri.parse("content://" + DeviantArtRecentSuggestionsProvider.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The selection " ?" carries the typed text as its only argument. Only each row's
        // SUGGEST_COLUMN_TEXT_1 is read, and the cursor is closed after the loop.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[]{typed}, null);
        List<String> suggestions = new ArrayList<>();
        while (cursor.moveToNext()) {
            suggestions.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        cursor.close();
        return suggestions;
    }

    @Test
    public void aSearchShowsPopularAndNewestForTheQueryAndIsOfferedAgain() throws Exception {
        SearchActivity activity = search("harbour");
        MainScreen.waitForLists(activity, 2);
        DeviantArtApi api = new DeviantArtApi(activity);

        assertEquals("harbour", activity.getSupportActionBar().getTitle());
        // The search lists are compared against requests for 40 items with the last flag true,
        // whereas the main screen's lists use 24 items and false.
        assertEquals(MainActivityTest.titles(api.popular("", "harbour", DeviantArtApi.TimeRange.HOURS_24, 0, 40, true)),
                MainScreen.titles(MainScreen.list(activity, PopularDeviationsFragment.class)));
        List<String> newest = MainActivityTest.titles(api.newest("", "harbour", 0, 40, true));
        // A non-empty newest list means the equality below compares real content.
        assertFalse(newest.isEmpty());
        assertEquals(newest, MainScreen.titles(MainScreen.list(activity, NewestDeviationsFragment.class)));
        // The query is saved as a suggestion in the background. Typing the prefix is therefore
        // retried until it returns exactly that one query.
        Host.idleUntil(() -> suggestions("har").equals(Arrays.asList("harbour")));
    }
}
