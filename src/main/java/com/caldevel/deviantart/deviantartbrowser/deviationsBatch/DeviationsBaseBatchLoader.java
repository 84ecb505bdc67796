/*
 * Loads deviation batches one page at a time in the background, keeping the page number and a
 * mature-content flag as its only state. A subclass supplies the actual loading, while this class
 * decides when a load runs. Changing the page through loadPage or nextPage marks the content as
 * changed, and onStartLoading forces a load only when such a change is pending. getBundle and the
 * Bundle constructor carry the page and flag across a restart.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;

public abstract class DeviationsBaseBatchLoader extends AsyncTaskLoader<BatchDeviations>
{
    private static final String ARG_PAGE = "ARG_PAGE";
    private static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    private int page;
    private boolean showMatureContent;

    public DeviationsBaseBatchLoader(Context context, int initialPage, boolean showMature)
    {
        super(context);
        this.page = initialPage;
        this.showMatureContent = showMature;
        // Before the loader is started this only raises the changed flag, so the first
        // onStartLoading runs a load; the Bundle constructor skips it.
        onContentChanged();
    }

    public DeviationsBaseBatchLoader(Context context, Bundle args)
    {
        super(context);
        // The keys match those written by getBundle; a Bundle without them yields page 0 and
        // false.
        this.page = args.getInt(ARG_PAGE);
        this.showMatureContent = args.getBoolean(ARG_SHOW_MATURE);
    }

    public DeviationsBaseBatchLoader(Context context, boolean showMature)
    {
        this(context, 0, showMature);
    }

    public Bundle getBundle()
    {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putBoolean(ARG_SHOW_MATURE, showMatureContent);
        return args;
    }

    public int getPage()
    {
        return page;
    }

    public boolean loadMatureContent()
    {
        return this.showMatureContent;
    }

    public void loadPage(int newPage)
    {
        this.page = newPage;
        // Once started this forces a load at once; before that, it defers the load to
        // onStartLoading.
        onContentChanged();
    }

    public void nextPage()
    {
        loadPage(page + 1);
    }

    @Override
    protected void onStartLoading()
    {
        // takeContentChanged also clears the flag, so restarting without a new page does not fetch
        // the same page again.
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading()
    {
        cancelLoad();
    }

    public void saveBatch(BatchDeviations batch)
    {

    }
}
