/*
 * Builds the widget's RemoteViews and pushes them for every widget id the system asks to update.
 * getRemoteViews connects a stack view to DeviantArtStackWidgetService through an intent carrying
 * the widget id. It also sets an item click template that opens DeviationActivity and a button
 * that opens MainActivity. WidgetSettingsActivity reuses it when configuration finishes.
 */
package com.caldevel.deviantart.deviantartbrowser.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.sections.MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public class DeviantArtBrowserAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, getRemoteViews(context, appWidgetId));
        }
    }

    public static RemoteViews getRemoteViews(Context context, int widgetid) {
        Intent intent = new Intent(context, DeviantArtStackWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetid);
        // Intents that differ only in extras compare equal, so putting the intent's own URI in the
        // data makes each widget id bind its own factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setRemoteAdapter(widgetid, R.id.widgetStackView, intent);
        views.setEmptyView(R.id.widgetStackView, R.id.widget_empty_view);
        Intent clickIntent = new Intent(context, DeviationActivity.class);
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0, clickIntent, 0);
        // Each stack item adds its deviation ids through a fill-in intent, which is merged into
        // this template when tapped.
        views.setPendingIntentTemplate(R.id.widgetStackView, clickPendingIntent);
        Intent openAppIntent = new Intent(context, MainActivity.class);
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, 0);
        views.setOnClickPendingIntent(R.id.widgetOpenApp, openAppPendingIntent);
        return views;
    }
}
