/*
 * Shows a paged batch of the newest deviations for a category and search query, built on the
 * shared batch fragment base. newInstance stores the category path, query, batch limit and mature
 * flag in the fragment arguments, and the BrowseParams getters read them back from there. When the
 * loader framework asks for a loader, this class builds a NewestDeviationsLoader from the bundle
 * it is handed or, failing that, from those arguments. It sends one analytic when the loader is
 * created and another when a non-null batch arrives.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse.newest;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseParams;

public class NewestDeviationsFragment extends DeviationsBaseBatchFragment
                                      implements BrowseParams {

    public final static String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";
    public final static String ARG_QUERY = "ARG_QUERY";
    public final static String ARG_LIMIT = "ARG_LIMIT";
    public final static String ARG_SHOW_MATURE = "SHOW_MATURE";

    /**
     * Every setting goes into the arguments Bundle so it is available again when the system
     * recreates the fragment. The getters below call getArguments() without a null check, so
     * instances must come from here.
     */
    public static NewestDeviationsFragment newInstance(String categoryPath, String query,
                                                       int limit, boolean showMature) {

        NewestDeviationsFragment fragment = new NewestDeviationsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_PATH, categoryPath);
        args.putString(ARG_QUERY, query);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(args);

        return fragment;
    }

    public NewestDeviationsFragment() {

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

    /**
     * The newest listing has no time window, so this part of BrowseParams always returns null
     * here.
     */
    @Override
    public String getTimeRange() {
        return null;
    }

    @Override
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    /**
     * A non-null args bundle rebuilds the loader from the state it carries. Otherwise a fresh
     * loader starts at page 0 from the fragment arguments. The new-screen analytic is sent each
     * time a loader is created, not only once per fragment.
     */
    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_browse_newest));
        return args != null ? new NewestDeviationsLoader(getContext(), args) :
                new NewestDeviationsLoader(getActivity(), getCategoryPath(),
                                                          getQuery(),
                                                          getLimit(),
                                                          showMature());
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations batchDeviations) {
        super.onLoadFinished(loader, batchDeviations);
        // A null batch means the loader's request threw or returned nothing, so the page-loaded
        // analytic is sent only for real results.
        if (batchDeviations != null) {
            super.sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_browse_newest));
        }
    }
}
