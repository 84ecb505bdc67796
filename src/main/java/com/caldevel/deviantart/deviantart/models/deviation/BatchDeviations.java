/*
 * Contract for one page of deviations, plus what is needed to fetch the next page.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

import java.util.List;

public interface BatchDeviations {

    List<Deviation> getDeviations();

    boolean hasMore();

    int getNextOffset();

    int getEstimatedTotal();
}
