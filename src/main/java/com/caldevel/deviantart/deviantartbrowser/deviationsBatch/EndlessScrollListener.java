/*
 * Watches a RecyclerView's scrolling and asks its listener for the next page once the last items
 * come within threshold positions of the screen. A page counter, the item count last seen and a
 * loading flag make up its state. A request sets loading, and the flag clears only when the item
 * count grows past the last recorded count, which also advances the page. This keeps one request
 * in flight at a time, and pageLoadFailed steps the state back so that a page can be asked for
 * again.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessScrollListener implements View.OnScrollChangeListener
{
    private OnEndlessScrollListener listener;
    private int page;
    private int threshold;
    private int previousItemCount;
    private boolean loading;

    public EndlessScrollListener(OnEndlessScrollListener listener)
    {
        this(listener,5);
    }

    public EndlessScrollListener(OnEndlessScrollListener listener, int threshold)
    {
        super();
        this.listener = listener;
        this.threshold = threshold;
        this.page = 0;
        this.previousItemCount = 0;
        // Starts as loading, so the first rise in item count advances page from 0 to 1 and the
        // first request is for page 1.
        this.loading = true;
    }

    public boolean isLoading()
    {
        return loading;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
    {
        // We have to check the type of layout we have been forwarded
        // to check which overall strategy to use
        // Once the strategy is known, we can use the layouts to extract
        // the required numbers

        RecyclerView rView = (RecyclerView) v;
        RecyclerView.LayoutManager manager = rView.getLayoutManager();
        // Stays 0 for any other kind of layout manager.
        int firstVisibleItem = 0;
        int currentItemCount = manager.getItemCount();
        int visibleItemCount = manager.getChildCount();

        if (manager instanceof GridLayoutManager)
        {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            firstVisibleItem = gridManager.findFirstVisibleItemPosition();
        }
        else if (manager instanceof LinearLayoutManager)
        {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
        }
        else if (manager instanceof StaggeredGridLayoutManager)
        {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
            // Only the first span's first visible position is used.
            firstVisibleItem = staggeredManager.findFirstVisibleItemPositions(
                    new int[staggeredManager.getSpanCount()])[0];
        }

        if(loading)
        {
            if(currentItemCount > previousItemCount)
            {
                loading = false;
                previousItemCount = currentItemCount;
                page++;
            }
        }

        // With 20 items, 8 on screen and threshold 5, a request fires once the first visible
        // position reaches 7.
        if(!loading && currentItemCount - visibleItemCount <= firstVisibleItem + threshold)
        {
            loading = true;
            this.listener.onLoadPage(page);
        }
    }

    public void pageLoadFailed()
    {
        // With page 3 and 40 items counted, this gives page 2 and a count of 35; the flag stays
        // set, so the next scroll sees 40 above 35, clears it and moves back to page 3, which can
        // be requested again.
        page--;
        page = Math.max(0,page);
        previousItemCount -= threshold;
        previousItemCount = Math.max(0,previousItemCount);
    }
}
