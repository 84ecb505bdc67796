/*
 * Shows search results for a query from an ACTION_SEARCH intent in a BrowseSectionFragment. The
 * fragment is built from this activity's BrowseParams values: the query, an empty category path,
 * 40 results, mature content on and an all-time range. onCreate reads the intent first, saving the
 * query as a recent suggestion when the preference allows, and then adds the fragment. The
 * fragment and the analytics screen view are created only on a fresh start.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseParams;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseSectionFragment;

public class SearchActivity extends AppCompatActivity implements BrowseParams {

    /**
     * Stays "" when the intent is not ACTION_SEARCH, because onCreate sets it before handleIntent.
     */
    private String query;
    private String categoryPath;
    private SearchView searchView;
    private MenuItem searchMenuItem;

    private void handleIntent() {
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            // The preference defaults to true, so queries are saved unless the user turns this
            // off.
            if (isSaveSearchEnabled()) {
                saveQuery(query);
            }
        }
    }

    private void saveQuery(String query) {
        SearchRecentSuggestions suggestions =
                new SearchRecentSuggestions(this,
                        DeviantArtRecentSuggestionsProvider.AUTHORITY,
                        DeviantArtRecentSuggestionsProvider.MODE
                );
        // The null argument means no second suggestion line is stored.
        suggestions.saveRecentQuery(query, null);
    }

    private void showResults() {
        // The getters read fields that onCreate has already filled, so this must run after
        // handleIntent.
        BrowseSectionFragment fragment = BrowseSectionFragment.newInstance(getCategoryPath(), getQuery(), getLimit(), showMature());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void trackScreenView() {
        Tracker tracker = ((DeviantArtApp) getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_search));
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }

    private boolean isSaveSearchEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getBoolean("pref_key_save_search", true);
    }

    @Override
    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public int getLimit() {
        // A fixed page size of 40, independent of the deviations-per-page preference that
        // MainActivity reads.
        return 40;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getTimeRange() {
        // Results cover all time, passed as the enum's string form.
        return DeviantArtApi.TimeRange.ALL_TIME.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = "";
        categoryPath = "";
        setContentView(R.layout.search_activity);
        handleIntent();

        // On recreation the FragmentManager restores the existing results fragment, so neither a
        // new fragment nor a second screen view is created.
        if (savedInstanceState == null) {
            showResults();
            trackScreenView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);

        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        this.searchView = searchView;
        this.searchMenuItem = searchItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView view = (SearchView) searchMenuItem.getActionView();
        // Empties the search text each time the menu is prepared.
        view.setQuery("", false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen shows an empty, collapsed search box.
        if (searchView != null) {
            searchView.setQuery("", false);
        }
        if (searchMenuItem != null) {
            searchMenuItem.collapseActionView();
        }
    }

    @Override
    public boolean showMature() {
        // Mature content is included in search results whatever the preference says.
        return true;
    }
}
