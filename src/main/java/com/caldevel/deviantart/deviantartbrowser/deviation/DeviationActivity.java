/*
 * Shows a swipeable pager with one page per deviation id from the intent, opening at the intent's
 * initial position. When the intent carries a loader bundle, a batch loader fetches more
 * deviations. Each finished batch appends new ids, refreshes the pager and starts a background
 * save of that batch. loadNextPage lets pages ask the same loader for the next batch.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdView;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.ad.AdActivity;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationBatchLoaderFactory;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchLoader;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.SaveDeviationsAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class DeviationActivity extends AdActivity implements LoaderManager.LoaderCallbacks<BatchDeviations> {


    /**
     * Intent extra keys: ARG_LOADER holds a Bundle for the loader factory, ARG_DEVIATION_IDS a
     * string ArrayList, and ARG_INITIAL_SELECTED_DEVIATION_POSITION an int index into that list.
     */
    public static String ARG_LOADER = "ARG_LOADER";
    public static String ARG_DEVIATION_IDS = "ARG_DEVIATION_IDS";
    public static String ARG_INITIAL_SELECTED_DEVIATION_POSITION = "ARG_INITIAL_SELECTED_DEVIATION_POSITION";

    ViewPager viewPager;

    FragmentStatePagerAdapter adapter;

    /**
     * Ids backing the pager; starts as the intent's list and grows as batches arrive, so its size
     * is the page count.
     */
    List<String> deviationIds;

    int loaderId;

    /**
     * Deviations accepted from loaded batches, in the same order their ids were appended.
     */
    private List<Deviation> deviations;

    @Override
    public AdView getAdView() {
        return (AdView) findViewById(R.id.deviationAdView);
    }

    public boolean showMature() {
        return true;
    }

    /**
     * Builds one DeviationFragment per id on demand. Because the count reads the live id list,
     * calling notifyDataSetChanged after an append exposes the new pages.
     */
    private class DeviationPagerAdapter extends FragmentStatePagerAdapter {

        public DeviationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getDeviationIds().size();
        }

        private boolean isInitialPosition(int position) {
            return position == getInitialPosition();
        }

        @Override
        public Fragment getItem(int position) {
            // Only the page at the initial position is flagged, and mature content is always
            // allowed because showMature returns true.
            return DeviationFragment.newInstance(getDeviationIds().get(position), isInitialPosition(position), showMature());
        }
    }


    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.deviationSelectorViewPager);

        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(10);
        viewPager.setPageTransformer(false, new DeviationFragment.DeviationTabletParallaxPageTransformer());
        // Comes after setAdapter, since ViewPager ignores setCurrentItem while it has no adapter.
        viewPager.setCurrentItem(getInitialPosition());
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
    }

    /**
     * Reuses an existing adapter and feeds it the page state that onSaveInstanceState stored under
     * STATE_ADAPTER. In any other case it builds a fresh adapter on the support fragment manager.
     */
    private void restoreAdapter(Bundle savedInstanceState) {
        if (savedInstanceState != null && adapter != null) {
            adapter.restoreState(savedInstanceState.getParcelable("STATE_ADAPTER"), DeviationPagerAdapter.class.getClassLoader());
        } else {
            adapter = new DeviationPagerAdapter(getSupportFragmentManager());
        }

    }

    public List<String> getDeviationIds() {
        return deviationIds;
    }

    public String getInitialId() {
        return deviationIds.get(getInitialPosition());
    }

    public int getInitialPosition() {
        // Defaults to the first page when the extra is absent.
        return getIntent().getIntExtra(ARG_INITIAL_SELECTED_DEVIATION_POSITION, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviation_activity);
        // loadNextPage looks the loader up by this same id.
        loaderId = 7;
        deviationIds = getIntent().getStringArrayListExtra(ARG_DEVIATION_IDS);
        // Order matters here: the adapter must exist before setupViewPager attaches it to
        // the pager.
        restoreAdapter(savedInstanceState);
        setupViewPager();
        initDeviationsLoader();
        initAd();
    }

    /**
     * Does nothing until initDeviationsLoader has created the loader, which needs an ARG_LOADER
     * bundle. The cast requires the factory's loader to be a DeviationsBaseBatchLoader.
     */
    final void loadNextPage() {
        Loader loader = getSupportLoaderManager().getLoader(loaderId);
        if (loader != null) {
            ((DeviationsBaseBatchLoader)loader).nextPage();
        }
    }

    private void initDeviationsLoader() {
        // The list is reset here, so deviations holds only what this activity instance received.
        deviations = new ArrayList<>();
        Bundle args = getIntent().getBundleExtra(ARG_LOADER);
        if (args != null) {
            getSupportLoaderManager().initLoader(loaderId, args, this);
        }
    }

    @Override
    public Loader<BatchDeviations> onCreateLoader(int id, Bundle args) {
        return DeviationBatchLoaderFactory.newInstance(this, args);
    }

    @Override
    public void onLoadFinished(Loader<BatchDeviations> loader, BatchDeviations data) {
        if (data != null) {
            for (Deviation deviation: data.getDeviations()) {
                // Deviations without content are dropped and never get a page. An id already paged
                // is skipped: a loader kept through a rotation hands its last batch back, and the
                // intent's list still holds the ids appended from it.
                if (deviation.getContent() != null && !deviationIds.contains(deviation.getDeviationId())) {
                    deviations.add(deviation);
                    deviationIds.add(deviation.getDeviationId());
                }
            }
            // Runs even when every deviation was skipped. The whole batch, skipped items included,
            // is still handed to the save task.
            adapter.notifyDataSetChanged();
            saveDeviations(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<BatchDeviations> loader) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (adapter != null) {
            outState.putParcelable("STATE_ADAPTER", adapter.saveState());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Holds only the most recent save task. Earlier tasks are left to finish, and only this one is
     * cancelled in onDestroy.
     */
    private SaveDeviationsAsyncTask saveTask;
    private void saveDeviations(BatchDeviations data) {
        saveTask = new SaveDeviationsAsyncTask(this, data);
        saveTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }
}
