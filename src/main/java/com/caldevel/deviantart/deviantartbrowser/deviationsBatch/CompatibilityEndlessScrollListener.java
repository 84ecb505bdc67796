/*
 * Scroll listener that asks its OnEndlessScrollListener for the next page when the list nears its
 * end. It then waits until the item count grows before asking again. page counts the pages
 * received, loading blocks repeat requests while one is pending, and pageLoadFailed winds both
 * back.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * EndlessScrollListener for platforms without View.OnScrollChangeListener (before API 23): the
 * same paging rules, fed by RecyclerView's own scroll callback.
 */
public class CompatibilityEndlessScrollListener extends RecyclerView.OnScrollListener
{
    private OnEndlessScrollListener listener;
    /**
     * Number of the next page to request; it rises by one each time new items arrive.
     */
    private int page;
    /**
     * A load starts once no more than this many items remain below the visible ones.
     */
    private int threshold;
    /**
     * Item count when the last page arrived; a larger count means the next page has come in.
     */
    private int previousItemCount;
    private boolean loading;

    public CompatibilityEndlessScrollListener(OnEndlessScrollListener listener)
    {
        this(listener, 5);
    }

    public CompatibilityEndlessScrollListener(OnEndlessScrollListener listener, int threshold)
    {
        super();
        this.listener = listener;
        this.threshold = threshold;
        this.page = 0;
        this.previousItemCount = 0;
        // As in EndlessScrollListener, nothing is requested until the first items arrive.
        this.loading = true;
    }

    @Override
    public void onScrolled(RecyclerView rView, int dx, int dy)
    {
        RecyclerView.LayoutManager manager = rView.getLayoutManager();
        int firstVisibleItem = 0;
        int currentItemCount = manager.getItemCount();
        int visibleItemCount = manager.getChildCount();

        // Grid is checked before Linear because GridLayoutManager extends LinearLayoutManager.
        if (manager instanceof GridLayoutManager)
        {
            firstVisibleItem = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
        }
        else if (manager instanceof LinearLayoutManager)
        {
            firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        else if (manager instanceof StaggeredGridLayoutManager)
        {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
            firstVisibleItem = staggeredManager.findFirstVisibleItemPositions(
                    new int[staggeredManager.getSpanCount()])[0];
        }

        // More items than at the last request: the pending load is done and the next page number
        // is ready.
        if (loading && currentItemCount > previousItemCount)
        {
            loading = false;
            previousItemCount = currentItemCount;
            page++;
        }

        // With 20 items, 6 visible and the first at position 9: 20 - 6 = 14 and 9 + 5 = 14, so 14
        // <= 14 and the page is requested.
        if (!loading && currentItemCount - visibleItemCount <= firstVisibleItem + threshold)
        {
            loading = true;
            this.listener.onLoadPage(page);
        }
    }

    /**
     * Same as EndlessScrollListener.pageLoadFailed: the next scroll asks for the same page again.
     */
    public void pageLoadFailed()
    {
        // Example: page 1 was requested with 20 items and failed, so page becomes 0 and
        // previousItemCount 15. The next scroll sees 20 > 15, restores page 1 and 20, and near the
        // end asks for page 1 again.
        page--;
        page = Math.max(0, page);
        previousItemCount -= threshold;
        previousItemCount = Math.max(0, previousItemCount);
    }
}
