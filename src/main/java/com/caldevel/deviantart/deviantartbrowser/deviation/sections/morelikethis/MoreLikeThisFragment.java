/*
 * Fragment that shows deviations similar to a seed deviation, keeping every parameter in its
 * arguments Bundle rather than in fields. newInstance writes the seed, category, limit and mature
 * flag, and the getters read them back. onCreateLoader hands these values to MoreLikeThisLoader,
 * which fetches the batch in the background. The RecyclerView reference is captured only once the
 * activity is created, when the inflated view exists.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.sections.UserSectionParams;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;

public class MoreLikeThisFragment extends DeviationsBaseBatchFragment implements UserSectionParams
{


    public static final String ARG_LIMIT        = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE  = "SHOW_MATURE";
    public static final String ARG_SEED = "ARG_SEED";
    public static final String ARG_CATEGORY = "ARG_CATEGORY";

    private RecyclerView recyclerView;


    public MoreLikeThisFragment()
    {
    }

    public static MoreLikeThisFragment newInstance(
            String seed,
            String category,
            int limit,
            boolean showMature)
    {

        MoreLikeThisFragment fragment = new MoreLikeThisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_SEED, seed);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        fragment.setArguments(args);
        return fragment;
    }

    public static MoreLikeThisFragment newInstance(
            String deviationId,
            boolean showMature)
    {

        // Defaults are an empty category and a batch limit of 40.
        return newInstance(deviationId, "", 40, showMature);
    }

    @Override
    public String getCategory()
    {
        return getArguments().getString(ARG_CATEGORY);
    }

    @Override
    public int getLimit()
    {
        // getInt returns 0 if ARG_LIMIT was never written.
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
        // getView() is non-null here only if onCreateView returned a view, and the cast requires
        // deviationBatchRecyclerView in that layout to be a RecyclerView.
        recyclerView = (RecyclerView) getView().findViewById(R.id.deviationBatchRecyclerView);
    }

    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args)
    {
        // A non-null args Bundle rebuilds the loader from saved state and must carry
        // "ARG_DEVIATION_ID" as MoreLikeThisLoader.getBundle writes it. With no Bundle, a fresh
        // loader starts at offset 0 from the fragment's own arguments, and the seed serves as the
        // deviation id.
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
    public boolean showMature()
    {
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }


}
