/*
 * Gives every grid cell the same spacing on all four sides.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DeviationsBatchDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;
    private int spanCount;

    public DeviationsBatchDecoration(int spanCount, int spacing)
    {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {

        // Adjacent cells each add their own margin, so spacing 8 leaves 16 pixels between two
        // cells and 8 at the outer edges.
        outRect.bottom = spacing;
        outRect.right = spacing;
        outRect.left = spacing;
        outRect.top = spacing;
    }
}
