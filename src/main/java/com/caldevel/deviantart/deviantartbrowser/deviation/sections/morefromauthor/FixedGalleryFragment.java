/*
 * Gallery fragment whose grid span comes from a caller-given column count and whose root view is
 * painted with the app background colour. newInstance packs the user name, limit, mature flag and
 * column count into the arguments Bundle. getSpanCount reads that Bundle later, so the arguments
 * must be in place before the fragment is used.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morefromauthor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryFragment;

public class FixedGalleryFragment extends GalleryFragment {

    public static final String ARG_NUM_COLUMNS = "ARG_NUM_COLUMNS";

    public static FixedGalleryFragment newInstance(
            String userName,
            int limit,
            boolean showMature,
            int numColumns)
    {

        FixedGalleryFragment fragment = new FixedGalleryFragment();

        Bundle args = new Bundle();
        args.putString("ARG_USERNAME",userName);
        args.putInt("ARG_LIMIT",limit);
        args.putBoolean("ARG_SHOW_MATURE",showMature);
        args.putInt(ARG_NUM_COLUMNS,numColumns);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSpanCount() {
        // Bundle.getInt yields 0 when ARG_NUM_COLUMNS is absent, so a fragment whose arguments
        // were not written by newInstance gets a span count of 0.
        return getArguments().getInt(ARG_NUM_COLUMNS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The colour is applied after super.onCreateView has built the view, so it overrides any
        // background the inherited layout sets on its root.
        v.setBackgroundColor(getResources().getColor(R.color.background));
        return v;
    }
}
