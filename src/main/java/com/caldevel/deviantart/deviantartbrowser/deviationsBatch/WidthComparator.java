/*
 * Orders deviation images from widest to narrowest so that the first element of a sorted list is
 * the widest one.
 */
package com.caldevel.deviantart.deviantartbrowser.deviationsBatch;

import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;

import java.util.Comparator;

class WidthComparator implements Comparator<DeviationObject>
{
    final DeviationsBatchAdapter.DeviationHolder holder;

    WidthComparator(DeviationsBatchAdapter.DeviationHolder holder)
    {
        this.holder = holder;
    }

    public int compareWidth(DeviationObject a, DeviationObject b)
    {
        // Subtracting a from b sorts in descending order: a 200 wide and b 300 wide give 100, so a
        // goes after b.
        return b.getWidth() - a.getWidth();
    }

    @Override
    public int compare(DeviationObject lhs, DeviationObject rhs)
    {
        return compareWidth(lhs, rhs);
    }
}
