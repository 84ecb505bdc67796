/*
 * Shows a batch of hot deviations for one category, using the shared batch fragment base.
 * newInstance stores the category path, limit and mature flag in the arguments bundle. The
 * DiscoverParams getters read them back, and onCreateLoader hands them to a HotDeviationsLoader,
 * which fetches in the background and delivers the batch to onLoadFinished.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.discover.hot;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverParams;

public class HotDeviationsFragment extends DeviationsBaseBatchFragment implements DiscoverParams {

    public static final String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE = "SHOW_MATURE";


    /**
     * Use this factory rather than the constructor. The getters below read getArguments(), which
     * is null unless setArguments has been called as it is here.
     */
    public static HotDeviationsFragment newInstance(String categoryPath, int limit, boolean showMature) {
        HotDeviationsFragment fragment = new HotDeviationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_PATH, categoryPath);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(args);
        return fragment;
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
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }


    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_explore_hot));
        Loader<BatchDeviations> loader;

        // A non-null bundle rebuilds the loader from its saved values. Otherwise the loader starts
        // from the fragment arguments at page 0, through the four-argument constructor.
        if(args != null)
            loader = new HotDeviationsLoader(getContext(), args);
        else
            loader = new HotDeviationsLoader(getActivity(), getCategoryPath(), getLimit(), showMature());
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations batchDeviations) {
        super.onLoadFinished(loader, batchDeviations);
        // The loader returns null when its request threw, so only loads that produced a batch are
        // reported as page loads.
        if(batchDeviations != null)
            super.sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_explore_hot));
    }
}
