/*
 * Shows a growing, paged grid of deviations and carries it across recreation. onActivityCreated
 * restores the saved list and loader bundle, builds the adapter and grid, then starts the loader
 * under LOADER_ID; subclasses supply onCreateLoader. Each batch that reaches onLoadFinished is
 * appended to the adapter and handed to a SaveDeviationsAsyncTask, while the scroll listener calls
 * onLoadPage for later pages and is told when one fails. onSaveInstanceState writes the adapter's
 * list and the loader's bundle under the keys restoreState reads, so those key strings must stay
 * in step.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.DeviantArtApp;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.deviation.DeviationActivity;
import com.caldevel.deviantart.deviantartbrowser.state.ParcelableDeviation;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every list of deviations. Subclasses create the loader; this fragment shows each page it
 * delivers in deviationBatchRecyclerView, keeps the page in the cache, asks the loader for the next
 * page as the list nears its end, and opens a tapped deviation in DeviationActivity together with
 * the list's ids and the loader's bundle, so the pager there can go on loading pages.
 */
public abstract class DeviationsBaseBatchFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<BatchDeviations>,
        DeviationsBatchAdapter.DeviationSelectedListener,
        OnEndlessScrollListener
{
    /**
     * Id of the list's loader in this fragment's own LoaderManager.
     */
    private static final int LOADER_ID = 0;

    /**
     * Set in setupRecyclerView, so it is null until onActivityCreated has run.
     */
    RecyclerView recyclerView;
    /**
     * Holds every deviation shown; its list is what onSaveInstanceState saves and what the id list
     * sent to DeviationActivity is taken from.
     */
    DeviationsBatchAdapter adapter;
    /**
     * Replaced by restoreState and can then be null when STATE_DEVIATIONS is absent, which
     * getDeviationList tolerates.
     */
    ArrayList<ParcelableDeviation> savedDeviations = new ArrayList<>();
    /**
     * Passed to initLoader as args: null on a first start, which GalleryFragment treats as
     * starting at page 0, and the saved loader bundle after recreation.
     */
    Bundle savedLoaderState;
    /**
     * Only one of the two scroll listeners is ever created, chosen by API level in
     * setupRecyclerView, so the other stays null and pageLoadFailed checks both.
     */
    EndlessScrollListener scrollListener;
    CompatibilityEndlessScrollListener compatibilityScrollListener;
    /**
     * Holds only the latest save task, since each new batch replaces the reference; onDestroy
     * cancels that one.
     */
    SaveDeviationsAsyncTask saveTask;

    /////////////////////////////////////////////////////////////////
    // SETUP
    /////////////////////////////////////////////////////////////////
    private void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // Either value is null if its key is absent; getDeviationList and onCreateLoader both
            // handle null.
            savedDeviations = savedInstanceState.getParcelableArrayList("STATE_DEVIATIONS");
            savedLoaderState = savedInstanceState.getBundle("STATE_LOADER");
        }
    }

    /**
     * The layout manager is set here, so subclasses that want another one set theirs after
     * super.onActivityCreated.
     */
    @SuppressLint("NewApi")
    private void setupRecyclerView()
    {
        // createAdapter is the override point for the adapter type; the default seeds it with the
        // restored deviations and reports taps back to this fragment.
        adapter = createAdapter();

        // getView is non-null here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        recyclerView = (RecyclerView) getView().findViewById(R.id.deviationBatchRecyclerView);
        // The decoration and the layout manager both take getSpanCount, so a subclass that
        // overrides the span count changes both together.
        recyclerView.addItemDecoration(new DeviationsBatchDecoration(getSpanCount(), 5));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // View.OnScrollChangeListener exists from API 23; older platforms get the compatibility
        // listener. Both report page requests to onLoadPage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            scrollListener = new EndlessScrollListener(this);
            recyclerView.setOnScrollChangeListener(scrollListener);
        }
        else
        {
            compatibilityScrollListener = new CompatibilityEndlessScrollListener(this);
            recyclerView.addOnScrollListener(compatibilityScrollListener);
        }
    }

    /**
     * Forwards a failed page to whichever of the two listeners was created.
     */
    private void pageLoadFailed()
    {
        if (scrollListener != null)
            scrollListener.pageLoadFailed();
        if (compatibilityScrollListener != null)
            compatibilityScrollListener.pageLoadFailed();
    }

    /**
     * The task gets the application context rather than the activity, so it keeps no reference to
     * this screen's activity through that argument.
     */
    private void saveDeviations(BatchDeviations batch)
    {
        saveTask = new SaveDeviationsAsyncTask(getActivity().getApplicationContext(), batch);
        saveTask.execute();
    }

    /**
     * Looks the loader up by LOADER_ID and casts it, so every loader a subclass returns from
     * onCreateLoader must be a DeviationsBaseBatchLoader; null before initLoader has created one.
     */
    private DeviationsBaseBatchLoader getLoader()
    {
        return (DeviationsBaseBatchLoader) getLoaderManager().<BatchDeviations>getLoader(LOADER_ID);
    }

    /////////////////////////////////////////////////////////////////
    // OVERRIDABLE
    /////////////////////////////////////////////////////////////////
    protected DeviationsBatchAdapter createAdapter()
    {
        return new DeviationsBatchAdapter(getActivity(), getDeviationList(), this);
    }

    protected int getPortraitSpanCount()
    {
        return getResources().getInteger(R.integer.deviations_portrait_span_count);
    }

    protected int getLandscapeSpanCount()
    {
        return getResources().getInteger(R.integer.deviations_landscape_span_count);
    }

    protected int getSpanCount()
    {
        // Reads the orientation from the current configuration, so a rotation that recreates the
        // view picks the other span count.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getLandscapeSpanCount() : getPortraitSpanCount();
    }

    /////////////////////////////////////////////////////////////////
    // GETTERS
    /////////////////////////////////////////////////////////////////
    /**
     * The deviations restored from saved state, empty on a first start.
     */
    public List<Deviation> getDeviationList()
    {
        // Copies into a new list because an ArrayList of ParcelableDeviation is not a List of
        // Deviation; edits to the result never touch savedDeviations.
        List<Deviation> deviations = new ArrayList<>();

        if (savedDeviations != null)
        {
            for (ParcelableDeviation deviation : savedDeviations)
                deviations.add(deviation);
        }

        return deviations;
    }

    /////////////////////////////////////////////////////////////////
    // LIFECYCLE
    /////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.deviations_batch_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // State first, because the adapter is built from the restored list. A loader rebuilt from
        // saved args loads nothing until the next page is asked for.
        restoreState(savedInstanceState);
        setupRecyclerView();
        // If a loader with LOADER_ID still exists, as after a configuration change, initLoader
        // reuses it and onCreateLoader is not called again; otherwise onCreateLoader receives
        // savedLoaderState as args.
        getLoaderManager().initLoader(LOADER_ID, savedLoaderState, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Both guards cover state being saved before onActivityCreated, when neither adapter nor
        // loader exists yet.
        if (adapter != null)
            outState.putParcelableArrayList("STATE_DEVIATIONS", adapter.getDeviations());
        if (getLoader() != null)
            outState.putBundle("STATE_LOADER", getLoader().getBundle());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Passing true interrupts a save that is still running when the fragment is destroyed.
        if (saveTask != null)
            saveTask.cancel(true);
    }

    /////////////////////////////////////////////////////////////////
    // CALLBACKS
    /////////////////////////////////////////////////////////////////
    /**
     * A null batch is a failed load: the scroll listener then asks for the same page again.
     */
    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations data)
    {
        if (data != null)
        {
            // Appends after the existing items, so pages build up in load order instead of
            // replacing what is shown.
            adapter.addBatch(data);
            // One save task per successful batch; a failed load saves nothing.
            saveDeviations(data);
        }
        else
        {
            pageLoadFailed();
        }
    }

    /**
     * The adapter keeps its items when the loader is reset; nothing is released here.
     */
    @Override
    public void onLoaderReset(Loader<BatchDeviations> loader)
    {

    }

    @Override
    public void onLoadPage(int page)
    {
        // Scrolling can only begin after onActivityCreated has called initLoader, so getLoader is
        // non-null here; page is the number the scroll listener asks for.
        getLoader().loadPage(page);
    }

    @Override
    public void onDeviationSelectedListener(int position, Deviation deviation)
    {
        // DeviationActivity pages through these ids and rebuilds the loader from its bundle
        // (DeviationBatchLoaderFactory) to load the pages after it.
        Intent intent = new Intent(getActivity(), DeviationActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the adapter's ids are copied into one.
        intent.putStringArrayListExtra(DeviationActivity.ARG_DEVIATION_IDS, new ArrayList<>(adapter.getDeviationIds()));
        intent.putExtra(DeviationActivity.ARG_INITIAL_SELECTED_DEVIATION_POSITION, position);
        intent.putExtra(DeviationActivity.ARG_LOADER, getLoader().getBundle());
        startActivity(intent);
    }

    /////////////////////////////////////////////////////////////////
    // ANALYTICS
    /////////////////////////////////////////////////////////////////
    protected void sendAnalyticNewScreen(String screenName)
    {
        // Both analytics methods cast the Application to DeviantArtApp, which must hold for the
        // cast not to throw; the screen name is set on the tracker before each hit so the hit
        // carries it.
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected void sendAnalyticPageLoaded(String screenName)
    {
        Tracker tracker = ((DeviantArtApp) getActivity().getApplication()).getTracker();
        tracker.setScreenName(screenName);
        // The event's category and action come from string resources with no label or value, so
        // the screen name set just before is what tells one list from another.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(getResources().getString(R.string.analytics_category_batch_deviations))
                .setAction(getResources().getString(R.string.analytics_action_load_page))
                .build());
    }
}
