/*
 * Wraps a batch of ApiMetadata records behind the BatchMetadata interface.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

import java.util.ArrayList;
import java.util.List;

public class ApiBatchMetadata implements BatchMetadata
{
    List<ApiMetadata> metadata;

    @Override
    public List<Metadata> getDeviationsMetaData()
    {
        // A new list is built on each call, adding each ApiMetadata element as a Metadata.
        List<Metadata> list = new ArrayList<>();
        for (ApiMetadata m : metadata) list.add(m);
        return list;
    }
}
