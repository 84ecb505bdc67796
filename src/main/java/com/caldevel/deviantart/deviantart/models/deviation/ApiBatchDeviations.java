/*
 * Holds one page of deviations, whether more remain, the offset for the next page, and an
 * estimated overall count.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

import java.util.ArrayList;
import java.util.List;

public class ApiBatchDeviations implements BatchDeviations {
    List<ApiDeviation> results;
    boolean has_more;
    int next_offset;
    /**
     * An estimate as received, not derived from results, so it need not equal results.size().
     */
    int estimated_total;

    @Override
    public List<Deviation> getDeviations() {
        // Builds a new list on every call, left empty when results is null, so the ApiDeviation
        // entries come back typed as Deviation.
        List<Deviation> deviations = new ArrayList<>();
        if (this.results != null)
            for (ApiDeviation deviation : this.results)
                deviations.add(deviation);

        return deviations;
    }

    @Override
    public boolean hasMore() {
        return has_more;
    }

    @Override
    public int getNextOffset() {
        return next_offset;
    }

    @Override
    public int getEstimatedTotal() {
        return estimated_total;
    }
}
