package com.caldevel.deviantart.deviantart.models.collections;

import java.util.List;

/**
 * One page of collections plus the offset for the next page.
 */
public interface BatchCollections {

    List<Collection> getCollections();

    int getNextOffset();

    boolean hasMore();
}
