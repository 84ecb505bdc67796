package com.caldevel.deviantart.deviantartbrowser.widget;

import android.app.Activity;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.Tracker;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chosenSectionAndSearchArePreviewedAndKeptForTheWidget() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(DeviantArtBrowserAppWidgetProvider.class, R.layout.widget_layout);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetSettingsActivity> controller = Robolectric.buildActivity(WidgetSettingsActivity.class, configure).setup();
        WidgetSettingsActivity activity = controller.get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.widgetSettingsToolbar);
        Host.idleUntil(() -> previewCount(activity) == 8);

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "sea"));
        shadowOf(activity).clickMenuItem(R.id.widget_newest);
        assertEquals("Newest", toolbar.getTitle().toString());
        assertEquals("sea", toolbar.getSubtitle().toString());
        Host.idleUntil(() -> previewCount(activity) == 3);

        activity.findViewById(R.id.widgetSettingsOkFAB).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(WidgetSettingsActivity.SECTION_NEWEST, prefs.getInt(WidgetSettingsActivity.getWidgetTypeKey(id), -1));
        assertEquals("sea", prefs.getString(WidgetSettingsActivity.getWidgetQueryKey(id), null));
        Tracker tracker = ((DeviantArtApp) activity.getApplication()).getTracker();
        assertEquals(activity.getString(R.string.analytics_tracker_id), tracker.get("&tid"));
        assertEquals(activity.getString(R.string.analytics_screen_widget_settings), tracker.get("&cd"));
    }

    private static int previewCount(WidgetSettingsActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.deviationBatchRecyclerView);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
