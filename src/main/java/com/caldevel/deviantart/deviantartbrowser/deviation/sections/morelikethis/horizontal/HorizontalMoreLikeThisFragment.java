/*
 * Horizontally scrolling variant of the more-like-this list, laying out deviations similar to a
 * seed in a fixed number of rows that scroll sideways. All parameters live in the arguments Bundle
 * written by newInstance, and the getters read them back. It hooks into the superclass's batch
 * machinery through createAdapter for the item views, onActivityCreated for a horizontal staggered
 * grid, and onCreateLoader for a MoreLikeThisLoader.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.horizontal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.UserSectionParams;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis.MoreLikeThisLoader;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;

public class HorizontalMoreLikeThisFragment
        extends DeviationsBaseBatchFragment
        implements UserSectionParams
{

    /**
     * The key strings match MoreLikeThisFragment's, apart from the added row count.
     */
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_NUM_ROWS = "ARG_NUM_ROWS";
    public static final String ARG_SHOW_MATURE = "SHOW_MATURE";
    public static final String ARG_SEED = "ARG_SEED";
    public static final String ARG_CATEGORY = "ARG_CATEGORY";

    private RecyclerView recyclerView;


    public HorizontalMoreLikeThisFragment()
    {
    }

    private int getNumRows()
    {
        // Bundle.getInt returns 0 if the row count was never stored, but both newInstance
        // overloads store it.
        return getArguments().getInt(ARG_NUM_ROWS);
    }

    public static HorizontalMoreLikeThisFragment newInstance(
            String seed,
            String category,
            int limit,
            boolean showMature,
            int numRows)
    {

        HorizontalMoreLikeThisFragment fragment = new HorizontalMoreLikeThisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_SEED, seed);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        args.putInt(ARG_NUM_ROWS, numRows);
        fragment.setArguments(args);
        return fragment;
    }

    public static HorizontalMoreLikeThisFragment newInstance(
            String deviationId,
            boolean showMature)
    {

        // Defaults are an empty category, a batch limit of 40 and two rows.
        return newInstance(deviationId, "", 40, showMature, 2);
    }

    @Override
    protected DeviationsBatchAdapter createAdapter()
    {
        // The fragment itself is passed as the listener that receives item selections.
        return new HorizontalDeviationsAdapter(getContext(), this);
    }

    @Override
    public String getCategory()
    {
        return getArguments().getString(ARG_CATEGORY);
    }

    @Override
    public int getLimit()
    {
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public String getSeed()
    {
        return getArguments().getString(ARG_SEED);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.deviationBatchRecyclerView);
        // For a horizontal StaggeredGridLayoutManager the span count is the number of rows. With
        // the default of 2 rows, 40 loaded items fill roughly 20 columns scrolled sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(getNumRows(),
                        StaggeredGridLayoutManager.HORIZONTAL);
        // Set after super.onActivityCreated, so this manager replaces any layout manager installed
        // on the view earlier.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args)
    {
        // A saved loader Bundle, as written by MoreLikeThisLoader.getBundle, restores the previous
        // loader state. Otherwise a new loader starts at offset 0 from the fragment arguments and
        // uses the seed as the deviation id.
        if (args != null)
            return new MoreLikeThisLoader(getContext(), args);
        else
            return new MoreLikeThisLoader(
                    getContext(),
                    getSeed(),
                    getCategory(),
                    getLimit(),
                    showMature());
    }

    @Override
    public void onLoadPage(int page)
    {
        super.onLoadPage(page);
    }

    @Override
    public boolean showMature()
    {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }


}
