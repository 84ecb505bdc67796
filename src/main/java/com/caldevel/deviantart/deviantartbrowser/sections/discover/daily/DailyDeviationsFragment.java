/*
 * A discover tab that shows the daily deviations. newInstance stores only the mature flag, since
 * the daily list takes no category or limit. onCreateLoader builds a DailyDeviationsLoader, and
 * the whole list arrives in a single load, so paging does nothing. An analytics screen event is
 * sent each time a loader is created. A page-loaded event is sent only when the load returns data.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.discover.daily;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBatchAdapter;

public class DailyDeviationsFragment extends DeviationsBaseBatchFragment {
    public static final String ARG_SHOW_MATURE_CONTENT = "ARG_SHOW_MATURE_CONTENT";

    @Override
    protected DeviationsBatchAdapter createAdapter() {
        // The adapter shares the fragment's deviation list and reports selections back to this
        // fragment.
        return new DailyDeviationsBatchAdapter(getActivity(), getDeviationList(), this);
    }

    @Override
    protected int getPortraitSpanCount() {
        // Column counts come from integer resources, so portrait and landscape can use different
        // values.
        return getActivity().getResources().getInteger(R.integer.daily_portrait_span_count);
    }

    @Override
    protected int getLandscapeSpanCount() {
        return getActivity().getResources().getInteger(R.integer.daily_landscape_span_count);
    }

    /**
     * Factoria del fragment
     * @param showMature si se deben mostrar deviaciones con mature content
     * @return el nuevo fragment con las deviaciones del dia
     */
    public static DailyDeviationsFragment newInstance(boolean showMature) {
        DailyDeviationsFragment fragment = new DailyDeviationsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_MATURE_CONTENT, showMature);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        //Las deviaciones diarias no se pueden filtrar por categorias
        sendAnalyticNewScreen(getResources().getString(R.string.analytics_screen_explore_daily));

        // With no args a fresh loader starts at page 0 with the stored flag. Otherwise the args
        // bundle is passed to the loader's bundle constructor.
        if(args == null) {
            return new DailyDeviationsLoader(getActivity(), showMature());
        }
        else{
            return new DailyDeviationsLoader(getContext(), args);
        }
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations data) {
        super.onLoadFinished(loader, data);

        // The loader returns null when the API call throws, so a failed load sends no page-loaded
        // event.
        if(data != null) {
            super.sendAnalyticPageLoaded(getResources().getString(R.string.analytics_screen_explore_daily));
        }
    }

    /**
     * Left empty on purpose, because the daily loader fetches every deviation at once and there is
     * no next page to request.
     */
    @Override
    public void onLoadPage(int currentPage) {
        //Se cargan todas las deviaciones de una vez
    }

    public boolean showMature() {
        return getArguments().getBoolean(ARG_SHOW_MATURE_CONTENT);
    }
}
