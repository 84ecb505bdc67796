/*
 * Shows the deviations in one collection folder, using the shared batch fragment with a
 * CollectionLoader as its data source. newInstance stores folder id, username, limit and mature
 * flag as fragment arguments, which the CollectionParams getters read back. Analytics record a
 * screen when a loader is created and a page when a load returns a result.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;

public class CollectionFragment extends DeviationsBaseBatchFragment
        implements CollectionParams {
    public static final String ARG_FOLDER_ID = "ARG_FOLDER_ID";
    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    public CollectionFragment() {

    }

    /**
     * Use this factory so the getters find their arguments; a fragment made without arguments
     * fails in them.
     */
    public static CollectionFragment newInstance(String folderId, String username, int limit, boolean showMature) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle params = new Bundle();
        params.putString(ARG_FOLDER_ID, folderId);
        params.putString(ARG_USERNAME, username);
        params.putInt(ARG_LIMIT, limit);
        params.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public String getFolderId() { return getArguments().getString(ARG_FOLDER_ID); }

    @Override
    public int getLimit() { return getArguments().getInt(ARG_LIMIT); }

    @Override
    public String getUsername() { return getArguments().getString(ARG_USERNAME); }

    @Override
    public boolean showMature() { return getArguments().getBoolean(ARG_SHOW_MATURE); }

    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_user_collection));
        // A non-null args Bundle rebuilds the loader from saved loader state; otherwise the loader
        // starts at page 0 from the fragment arguments.
        return args != null ? new CollectionLoader(getContext(), args) : new CollectionLoader(getActivity(), getFolderId(), getUsername(), getLimit(), showMature());
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations result) {
        super.onLoadFinished(loader, result);
        // A null result means the request failed, so only non-null results are recorded as a
        // loaded page.
        if(result != null) {
            sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_user_collection));
        }
    }
}
