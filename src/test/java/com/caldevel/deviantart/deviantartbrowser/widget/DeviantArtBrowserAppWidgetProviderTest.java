package com.caldevel.deviantart.deviantartbrowser.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtBrowserAppWidgetProviderTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void stackShowsTheWidgetsSectionAndOpensDeviationOrApp() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(DeviantArtBrowserAppWidgetProvider.class, R.layout.widget_layout);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(WidgetSettingsActivity.getWidgetTypeKey(id), WidgetSettingsActivity.SECTION_DAILY).commit();
        View widget = shadowOf(manager).getViewFor(id);

        widget.findViewById(R.id.widgetOpenApp).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PendingIntent template = (PendingIntent) widget.findViewById(R.id.widgetStackView).getTag();
        assertEquals(DeviationActivity.class.getName(), shadowOf(template).getSavedIntent().getComponent().getClassName());

        DeviantArtStackRemoteViewsFactory factory = fill(id);
        assertEquals(5, factory.getCount());
        assertEquals("Lantern Valley", factory.deviations.get(0).getTitle());
        RemoteViews first = Executors.newSingleThreadExecutor().submit(() -> factory.getViewAt(0)).get();
        ImageView image = (ImageView) first.apply(app, null).findViewById(R.id.deviationContent);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void eachWidgetReadsItsOwnSectionAndQuery() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(WidgetSettingsActivity.getWidgetTypeKey(1), WidgetSettingsActivity.SECTION_NEWEST)
                .putString(WidgetSettingsActivity.getWidgetQueryKey(1), "sea").commit();

        assertEquals(3, fill(1).getCount());
        assertEquals(8, fill(2).getCount());
    }

    /** What the widget host does on its binder thread: gets the stack's factory and lets it load. */
    private DeviantArtStackRemoteViewsFactory fill(int widgetId) throws Exception {
        Intent intent = new Intent(app, DeviantArtStackWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        DeviantArtStackRemoteViewsFactory factory = (DeviantArtStackRemoteViewsFactory) Robolectric.setupService(DeviantArtStackWidgetService.class).onGetViewFactory(intent);
        Future<?> loaded = Executors.newSingleThreadExecutor().submit(factory::onDataSetChanged);
        Host.idleUntil(loaded::isDone);
        loaded.get();
        return factory;
    }
}
