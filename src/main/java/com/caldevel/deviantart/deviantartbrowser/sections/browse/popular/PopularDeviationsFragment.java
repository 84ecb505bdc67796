/*
 * Shows a paged batch of popular deviations filtered by category, query and a time window, and
 * lets the user pick that window from an options menu. newInstance packs every setting into the
 * fragment arguments, which the BrowseParams getters read back, and onCreateLoader turns them into
 * a PopularDeviationsLoader. Choosing a window in the menu does not reload anything here. It only
 * notifies the registered PopularityListeners, which decide what to do with the new TimeRange.
 * Whether the menu appears at all depends on the selection flag, which is applied in
 * onActivityCreated.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse.popular;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseParams;

import java.util.ArrayList;
import java.util.List;

public class PopularDeviationsFragment extends DeviationsBaseBatchFragment
                                       implements BrowseParams {

    /**
     * Callback for a time-window choice made in the options menu. It receives the enum value
     * matching the chosen menu item.
     */
    public interface PopularityListener {
        void onPopularityChange(DeviantArtApi.TimeRange timeRange);
    }

    /**
     * Listeners are notified in registration order. The list allows duplicates, so adding the same
     * listener twice makes it fire twice for each choice.
     */
    private List<PopularityListener> popularityListeners = new ArrayList<>();

    private void notifyPopularityListeners(DeviantArtApi.TimeRange timeRange) {
        for (PopularityListener l : popularityListeners) {
            l.onPopularityChange(timeRange);
        }
    }

    /**
     * Argument key for whether the time-window menu is shown. See showSelection for its default.
     */
    public final static String ARG_SELECTION = "ARG_SELECTION";

    public final static String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";
    public final static String ARG_QUERY = "ARG_QUERY";
    public final static String ARG_TIME_RANGE = "ARG_TIME_RANGE";
    public final static String ARG_LIMIT = "ARG_LIMIT";
    public final static String ARG_SHOW_MATURE = "SHOW_MATURE";

    /**
     * The enum is stored in its toString form, so the loader receives the same string as through
     * the String overload. A null timeRange throws here.
     */
    public static PopularDeviationsFragment newInstance(String categoryPath, String query,
                                                        DeviantArtApi.TimeRange timeRange,
                                                        int limit, boolean showMature,
                                                        boolean showSelection) {
        return newInstance(categoryPath, query, timeRange.toString(), limit, showMature,
                           showSelection);
    }

    /**
     * Every setting goes into the arguments so it is available again when the system recreates the
     * fragment. The getters read getArguments() without a null check, so instances must come from
     * one of these factories.
     */
    public static PopularDeviationsFragment newInstance(String categoryPath, String query,
                                                        String timeRange, int limit,
                                                        boolean showMature, boolean showSelection) {

        PopularDeviationsFragment fragment = new PopularDeviationsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_PATH, categoryPath);
        args.putString(ARG_QUERY, query);
        args.putString(ARG_TIME_RANGE, timeRange);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        args.putBoolean(ARG_SELECTION, showSelection);
        fragment.setArguments(args);

        return fragment;
    }

    public PopularDeviationsFragment() {

    }

    /**
     * Nothing in this class removes a listener on its own. removePopularityListener must be called
     * to stop notifications.
     */
    public void addPopularityListener(PopularityListener listener) {
        popularityListeners.add(listener);
    }

    @Override
    public String getCategoryPath() {
        return getArguments().getString(ARG_CATEGORY_PATH);
    }

    @Override
    public int getLimit() {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public String getQuery() {
        return getArguments().getString(ARG_QUERY);
    }

    @Override
    public String getTimeRange() {
        return getArguments().getString(ARG_TIME_RANGE);
    }

    /**
     * Defaults to true when the key is absent, unlike the mature flag, which defaults to false.
     * Arguments without ARG_SELECTION therefore still show the menu.
     */
    public boolean showSelection() {
        return getArguments().getBoolean(ARG_SELECTION, true);
    }

    @Override
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied on every creation, also when restoring from saved state.
        setHasOptionsMenu(showSelection());
    }

    /**
     * A non-null args bundle rebuilds the loader from the state it carries. Otherwise a new loader
     * starts at page 0, using the time-range string from the arguments.
     */
    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_browse_popular));
        return args != null ? new PopularDeviationsLoader(getContext(), args) :
                new PopularDeviationsLoader(getActivity(), getCategoryPath(),
                                                           getQuery(),
                                                           getTimeRange(),
                                                           getLimit(),
                                                           showMature());
    }

    /**
     * The framework calls this only after setHasOptionsMenu(true), so the menu_browse items appear
     * only when showSelection is true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_browse, menu);
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations batchDeviations) {
        super.onLoadFinished(loader, batchDeviations);
        // A null batch means the loader's request threw or returned nothing, so the page-loaded
        // analytic is sent only for real results.
        if (batchDeviations != null) {
            super.sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_browse_popular));
        }
    }

    /**
     * Each popularity item maps to one TimeRange, for example popularity_3d to DAYS_3. After
     * notifying the listeners, the item is reported as handled. Any other item is passed to the
     * base class, and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.popularity_8h:
                notifyPopularityListeners(DeviantArtApi.TimeRange.HOURS_8);
                break;
            case R.id.popularity_24h:
                notifyPopularityListeners(DeviantArtApi.TimeRange.HOURS_24);
                break;
            case R.id.popularity_3d:
                notifyPopularityListeners(DeviantArtApi.TimeRange.DAYS_3);
                break;
            case R.id.popularity_1w:
                notifyPopularityListeners(DeviantArtApi.TimeRange.WEEK_1);
                break;
            case R.id.popularity_1m:
                notifyPopularityListeners(DeviantArtApi.TimeRange.MONTH_1);
                break;
            case R.id.popularity_all:
                notifyPopularityListeners(DeviantArtApi.TimeRange.ALL_TIME);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Removes only the first matching entry. A listener added twice still gets one notification
     * per choice after a single removal.
     */
    public void removePopularityListener(PopularityListener listener) {
        popularityListeners.remove(listener);
    }
}
