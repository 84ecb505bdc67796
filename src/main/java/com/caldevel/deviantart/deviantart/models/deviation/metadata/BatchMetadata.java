/*
 * Contract for a batch result that yields metadata for several deviations.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

import java.util.List;

public interface BatchMetadata
{
    List<Metadata> getDeviationsMetaData();
}
