/*
 * More-like-this fragment variant with a caller-chosen column count and the app background colour
 * on its root view. It reuses the parent's argument keys and loader path and adds only
 * ARG_NUM_COLUMNS, which getSpanCount reads back.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.morelikethis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldevel.deviantart.deviantartbrowser.R;

public class FixedMoreLikeThisFragment extends MoreLikeThisFragment
{
    public static final String ARG_NUM_COLUMNS = "ARG_NUM_COLUMNS";


    public static FixedMoreLikeThisFragment newInstance(
            String deviationId,
            String category,
            int limit,
            boolean showMature,
            int numColumns)
    {

        FixedMoreLikeThisFragment fragment = new FixedMoreLikeThisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        // The deviation id is stored under the seed key, which getSeed returns and the parent
        // passes to MoreLikeThisLoader as its deviation id.
        args.putString(ARG_SEED, deviationId);
        args.putInt(ARG_LIMIT, limit);
        args.putBoolean(ARG_SHOW_MATURE, showMature);
        args.putInt(ARG_NUM_COLUMNS, numColumns);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getSpanCount()
    {
        return getArguments().getInt(ARG_NUM_COLUMNS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setBackgroundColor(getResources().getColor(R.color.background));
        return v;
    }
}
