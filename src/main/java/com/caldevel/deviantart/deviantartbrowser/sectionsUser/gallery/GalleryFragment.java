/*
 * Gallery screen on top of the shared batch fragment: newInstance stores username, limit and the
 * mature flag in the fragment arguments, the GalleryParams getters read them back, and
 * onCreateLoader uses them to build a fresh GalleryLoader. It also reports a screen view whenever
 * a loader is created and a page-loaded event for each successful batch.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;

/**
 * Shows a user's gallery. The parameters live in the fragment arguments.
 */
public class GalleryFragment extends DeviationsBaseBatchFragment implements GalleryParams {
    /**
     * These strings match GalleryLoader's own keys but live in a different bundle, the fragment
     * arguments.
     */
    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    /**
     * Fragment arguments survive recreation of the fragment, so the values need no separate
     * saving.
     */
    public static GalleryFragment newInstance(String username, int limit, boolean showMature) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUsername() {
        return getArguments().getString(ARG_USERNAME);
    }

    @Override
    public int getLimit() {
        // getInt gives 0 when the key is absent, which only happens for a fragment not made by
        // newInstance.
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    /**
     * With args the loader is restored from them; otherwise it starts at page 0 from the fragment
     * arguments.
     */
    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        // Runs only when a new loader is created; when initLoader reuses an existing loader, no
        // screen view is sent.
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_user_gallery));
        return args != null ? new GalleryLoader(getContext(), args) : new GalleryLoader(getActivity(), getUsername(), getLimit(), showMature());
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations result) {
        super.onLoadFinished(loader, result);
        // A null result means the load failed, so no page-loaded event is sent.
        if (result != null) {
            sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_user_gallery));
        }
    }
}
