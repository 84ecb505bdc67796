/*
 * Supplies the stack widget's items. On each data refresh it reads the widget's stored section and
 * query from default SharedPreferences, fetches one batch of deviations through DeviantArtApi,
 * saves it, and keeps those with content. Each item is built as a DeviationRemoteView, which loads
 * its image synchronously with Picasso and attaches a fill-in intent for the click template set by
 * the provider. Category, offset, limit and mature settings are fixed values, so only type and
 * query vary per widget.
 */
package com.caldevel.deviantart.deviantartbrowser.widget;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.squareup.picasso.Picasso;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.SaveDeviationsAsyncTask;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseParams;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviantArtStackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory, BrowseParams, DiscoverParams {

    public static final String ARG_LOADER = "ARG_LOADER";
    Context context;
    /**
     * Replaced as a whole by handleBatch and read by getCount and getViewAt, so a failed or
     * skipped fetch leaves the previous items showing.
     */
    List<Deviation> deviations;
    /**
     * The binding intent; its EXTRA_APPWIDGET_ID selects which widget's preferences are read.
     */
    Intent intent;

    public DeviantArtStackRemoteViewsFactory(Context applicationContext, Intent intent) {
        context = applicationContext;
        this.intent = intent;
        deviations = new ArrayList<>();
        Log.d("*********WIDGET", "onCreateWidget: " + getAppWidgetId());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Runs on a binder thread where blocking network work is permitted; errors are only
        // printed, and the list stays unchanged.
        try {
            fetchDeviations();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        deviations.clear();
    }

    @Override
    public int getCount() {
        return deviations.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Out-of-range positions get the loading layout instead of throwing from the list lookup.
        if (position < 0 || position >= deviations.size()) {
            return getLoadingView();
        }
        return new DeviationRemoteView(context, deviations.get(position));
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.loading_widget);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id follows its index rather than the deviation.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private int getAppWidgetId() {
        // Falls back to INVALID_APPWIDGET_ID when the intent lacks the extra.
        return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    private void handleBatch(BatchDeviations batchDeviations) {
        // The whole batch, including items without content, is handed to SaveDeviationsAsyncTask
        // before filtering.
        new SaveDeviationsAsyncTask(context, batchDeviations).execute();
        Log.d("*********WIDGET", "Data Received: " + batchDeviations.getDeviations().size());
        // Clearing first makes each successful fetch replace the list; for example, a batch of 20
        // where 3 have null content leaves 17 items.
        deviations.clear();
        for (Deviation deviation : batchDeviations.getDeviations()) {
            if (deviation.getContent() != null) {
                deviations.add(deviation);
            }
        }
    }

    private void fetchDeviations() throws AuthenticatorException, OperationCanceledException, IOException {
        BatchDeviations batchDeviations = null;
        DeviantArtApi deviantArtApi = new DeviantArtApi(context);
        int type = getWidgetType();
        // The type is one of the SECTION_ constants; any other value matches no case, leaves the
        // batch null and keeps the old list. Daily ignores category, query and paging, and hot and
        // undiscovered ignore the query.
        switch (type) {
            case WidgetSettingsActivity.SECTION_HOT:
                batchDeviations = deviantArtApi.hot(getCategoryPath(), getOffset(), getLimit(), showMature());
                break;
            case WidgetSettingsActivity.SECTION_UNDISCOVERED:
                batchDeviations = deviantArtApi.undiscovered(getCategoryPath(), getOffset(), getLimit(), showMature());
                break;
            case WidgetSettingsActivity.SECTION_DAILY:
                batchDeviations = deviantArtApi.daily(showMature());
                break;
            case WidgetSettingsActivity.SECTION_NEWEST:
                batchDeviations = deviantArtApi.newest(getCategoryPath(), getQuery(), getOffset(), getLimit(), showMature());
                break;
            case WidgetSettingsActivity.SECTION_POPULAR_TODAY:
                batchDeviations = deviantArtApi.popular(getCategoryPath(), getQuery(), DeviantArtApi.TimeRange.HOURS_24, getOffset(), getLimit(), showMature());
                break;
            case WidgetSettingsActivity.SECTION_POPULAR_ALWAYS:
                batchDeviations = deviantArtApi.popular(getCategoryPath(), getQuery(), DeviantArtApi.TimeRange.ALL_TIME, getOffset(), getLimit(), showMature());
                break;
        }
        if (batchDeviations != null) {
            handleBatch(batchDeviations);
        }
    }

    private int getWidgetType() {
        int widgetId = getAppWidgetId();
        String key = WidgetSettingsActivity.getWidgetTypeKey(widgetId);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored type, such as before configuration completed, the widget shows popular of
        // the last 24 hours.
        return pref.getInt(key, WidgetSettingsActivity.SECTION_POPULAR_TODAY);
    }

    @Override
    public String getCategoryPath() {
        return "";
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public int getLimit() {
        return 20;
    }

    @Override
    public String getQuery() {
        int widgetId = getAppWidgetId();
        String key = WidgetSettingsActivity.getWidgetQueryKey(widgetId);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty when no query was saved for this widget.
        return pref.getString(key, "");
    }

    @Override
    public String getTimeRange() {
        return "";
    }

    @Override
    public boolean showMature() {
        return false;
    }

    /**
     * One stack item; the image and the click fill-in are set in the constructor, so building it
     * blocks on the image download.
     */
    public static class DeviationRemoteView extends RemoteViews {

        Deviation deviation;
        Context context;

        public DeviationRemoteView(Context context, Deviation deviation) {
            super(context.getPackageName(), R.layout.deviation_single_widget);
            this.context = context;
            this.deviation = deviation;
            loadImage();
            setupClickIntent();
        }


        private void loadImage() {
            try {
                // Picasso's get() blocks and must not run on the main thread; getViewAt is called
                // off it, and a failed load leaves the image view unset.
                Bitmap bm = Picasso.with(context).load(getDisplayObject().getSrc()).get();
                setImageViewBitmap(R.id.deviationContent, bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private DeviationObject getDisplayObject() {
            // Uses the last thumbnail when there are any, for example index 2 of three, otherwise
            // the full content object, which handleBatch ensured is non-null.
            return (deviation.getThumbs().size() > 0) ? deviation.getThumbs().get(deviation.getThumbs().size() - 1) : deviation.getContent();
        }

        private void setupClickIntent() {
            Intent intent = new Intent();
            ArrayList<String> deviationsIds = new ArrayList<>();
            deviationsIds.add(deviation.getDeviationId());
            // The list holds only this deviation, so the initial position is always 0.
            intent.putExtra(DeviationActivity.ARG_INITIAL_SELECTED_DEVIATION_POSITION, 0);
            intent.putStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS, deviationsIds);
            // Only these extras are supplied here; the target activity comes from the provider's
            // pending intent template.
            setOnClickFillInIntent(R.id.deviationContent, intent);
        }

    }

}
