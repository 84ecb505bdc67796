/*
 * Configuration screen shown when a stack widget is placed. It previews a chosen section in a
 * fragment, lets the user switch sections from the menu and set a search query. On the OK button
 * it stores the section and query under keys built from the widget id. The factory reads those
 * same keys when refreshing, and the preview fragments get the same category, limit and mature
 * values the factory uses.
 */
package com.caldevel.deviantart.deviantartbrowser.widget;

import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RemoteViews;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.DeviantArtRecentSuggestionsProvider;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseParams;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.newest.NewestDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.popular.PopularDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverParams;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.daily.DailyDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsFragment;

public class WidgetSettingsActivity extends AppCompatActivity implements BrowseParams, DiscoverParams {

    public static final String ARG_LOADER_ARGS = "ARG_LOADER_ARGS";

    /**
     * Section codes stored as the widget type; the factory switches on the same values, so
     * renumbering changes what already saved widgets show.
     */
    public static final int SECTION_HOT = 0;
    public static final int SECTION_UNDISCOVERED = 1;
    public static final int SECTION_DAILY = 2;
    public static final int SECTION_NEWEST = 3;
    public static final int SECTION_POPULAR_TODAY = 4;
    public static final int SECTION_POPULAR_ALWAYS = 5;

    Toolbar toolbar;
    /**
     * Set to empty in onCreate and replaced by each search; getQuery maps null to empty.
     */
    String query;
    int widgetType;
    /**
     * Read once from the launching intent; it keeps the int default when there are no extras at
     * all.
     */
    int widgetId;

    private void initViews() {
        // The toolbar must exist before showDefaultSection, which sets its title.
        setupToolbar();
        readWidgetIdExtra();
        showDefaultSection();
        setupOkButton();
    }

    /**
     * Builds the preview fragment for a section code, titles the toolbar and records the code as
     * the widget type.
     */
    private void showSection(int position) {
        DeviationsBaseBatchFragment fragment = null;
        // Unknown positions return before anything changes, so widgetType keeps its last valid
        // section.
        switch (position) {
            case SECTION_HOT:
                fragment = HotDeviationsFragment.newInstance(getCategoryPath(), getLimit(), showMature());
                break;
            case SECTION_UNDISCOVERED:
                fragment = UndiscoveredDeviationsFragment.newInstance(getCategoryPath(), getLimit(), showMature());
                break;
            case SECTION_DAILY:
                fragment = DailyDeviationsFragment.newInstance(showMature());
                break;
            case SECTION_NEWEST:
                fragment = NewestDeviationsFragment.newInstance(getCategoryPath(), getQuery(), getLimit(), showMature());
                break;
            case SECTION_POPULAR_TODAY:
                // The two popular sections differ only in time range; hot, undiscovered and daily
                // take no query.
                fragment = PopularDeviationsFragment.newInstance(getCategoryPath(), getQuery(), DeviantArtApi.TimeRange.HOURS_24, getLimit(), showMature(), false);
                break;
            case SECTION_POPULAR_ALWAYS:
                fragment = PopularDeviationsFragment.newInstance(getCategoryPath(), getQuery(), DeviantArtApi.TimeRange.ALL_TIME, getLimit(), showMature(), false);
                break;
            default:
                return;
        }
        setSectionTitle(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replacing under a fixed tag keeps a single preview fragment in the container.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, "ACTUAL_DEVIATIONS_BATCH").commit();
        // Set last and read by saveWidgetPreferences, so the saved type is whichever section was
        // shown most recently.
        widgetType = position;
    }

    private void handleIntent(Intent intent) {
        // Only search intents change the query, and each search is also recorded in recent
        // suggestions for the search box.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, DeviantArtRecentSuggestionsProvider.AUTHORITY, DeviantArtRecentSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(query, null);
        }
    }

    private void refreshUi() {
        // Rebuilds the current section so the preview uses the new query.
        showSection(widgetType);
        // The subtitle shows the active query, empty when none is set.
        toolbar.setSubtitle(query);
    }

    private void setSectionTitle(int position) {
        int titleRes;
        switch (position) {
            case SECTION_HOT:
                titleRes = R.string.section_discover_hot;
                break;
            case SECTION_UNDISCOVERED:
                titleRes = R.string.section_discover_undiscovered;
                break;
            case SECTION_DAILY:
                titleRes = R.string.section_discover_daily;
                break;
            case SECTION_NEWEST:
                titleRes = R.string.section_browse_newest;
                break;
            case SECTION_POPULAR_TODAY:
                titleRes = R.string.popularity_24h;
                break;
            case SECTION_POPULAR_ALWAYS:
                titleRes = R.string.popularity_all;
                break;
            // Unknown positions leave the title unchanged.
            default:
                return;
        }
        String title = getResources().getString(titleRes);
        toolbar.setTitle(title);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.widgetSettingsToolbar);
        // Makes the toolbar the action bar so the options menu with search and section items
        // appears on it.
        setSupportActionBar(toolbar);
    }

    private void readWidgetIdExtra() {
        Bundle extras = getIntent().getExtras();
        // Without extras widgetId keeps its previous value; with extras but no id it becomes
        // INVALID_APPWIDGET_ID.
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    private void showDefaultSection() {
        showSection(SECTION_POPULAR_TODAY);
    }

    private void setupOkButton() {
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.widgetSettingsOkFAB);
        // Pressing OK leads to finishWidgetSetup through this listener.
        fab.setOnClickListener(new WidgetSettingsOkListener(this));
    }

    /**
     * Stores type and query first, so the stack's factory reads them, then pushes the widget
     * layout, returns RESULT_OK with the id, asks the stack to reload and closes.
     */
    final void finishWidgetSetup() {
        saveWidgetPreferences();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // The same layout the provider pushes in onUpdate, bound to this widget's service intent.
        RemoteViews views = DeviantArtBrowserAppWidgetProvider.getRemoteViews(this, widgetId);
        appWidgetManager.updateAppWidget(widgetId, views);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);
        // Notifying after the commit makes the factory's onDataSetChanged read the type and query
        // just stored.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetStackView);
        trackWidgetCreated();
        this.finish();
    }

    public static String getWidgetQueryKey(int appWidgetId) {
        // Per-widget key; for example, id 42 gives ARG_WIDGET_QUERY_42, and the factory builds the
        // same string to read it.
        return "ARG_WIDGET_QUERY_" + appWidgetId;
    }

    public static String getWidgetTypeKey(int appWidgetId) {
        return "ARG_WIDGET_TYPE_" + appWidgetId;
    }

    private void trackWidgetCreated() {
        // Records one analytics event per completed setup, using the app-wide tracker.
        Tracker tracker = ((DeviantArtApp) getApplication()).getTracker();
        tracker.setScreenName(getResources().getString(R.string.analytics_screen_widget_settings));
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_screen_widget_settings))
                .setAction(getResources().getString(R.string.analytics_action_widget_created))
                .build());
    }

    private void saveWidgetPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // Both keys include the widget id, so each placed widget keeps its own section and query.
        String key = getWidgetTypeKey(widgetId);
        editor.putInt(key, widgetType);
        key = getWidgetQueryKey(widgetId);
        editor.putString(key, getQuery());
        // commit writes synchronously, so the values are stored before the widget is updated and
        // notified.
        editor.commit();
    }

    @Override
    public String getCategoryPath() {
        return "";
    }

    @Override
    public int getLimit() {
        return 20;
    }

    @Override
    public String getQuery() {
        // Maps a null search extra to empty, the same default the factory uses.
        return query == null ? "" : query;
    }

    @Override
    public String getTimeRange() {
        return "";
    }

    @Override
    public boolean showMature() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving without pressing OK reports cancellation, which makes the host
        // drop the new widget.
        setResult(RESULT_CANCELED);
        query = "";
        // Matches the section showDefaultSection shows and the factory's default when nothing is
        // stored.
        widgetType = SECTION_POPULAR_TODAY;
        setContentView(R.layout.widget_settings);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        getMenuInflater().inflate(R.menu.menu_widget_settings, menu);
        SearchView searchView = null;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            // The two null checks let the menu build even without a search item.
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Ties the search box to this activity's searchable configuration.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The query is updated before refreshUi so the rebuilt preview and the subtitle use it.
        handleIntent(intent);
        refreshUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean actionHandled = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.widget_hot:
                showSection(SECTION_HOT);
                break;
            case R.id.widget_undiscovered:
                showSection(SECTION_UNDISCOVERED);
                break;
            case R.id.widget_daily:
                showSection(SECTION_DAILY);
                break;
            case R.id.widget_newest:
                showSection(SECTION_NEWEST);
                break;
            case R.id.widget_popular_today:
                showSection(SECTION_POPULAR_TODAY);
                break;
            case R.id.widget_popular_always:
                showSection(SECTION_POPULAR_ALWAYS);
                break;
            default:
                // Other items fall through to the default handling, whose result is returned.
                actionHandled = super.onOptionsItemSelected(item);
        }
        return actionHandled;
    }
}
