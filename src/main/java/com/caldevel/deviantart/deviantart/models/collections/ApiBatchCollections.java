/*
 * Holds one page of collection folders, the offset for requesting the next page, and whether more
 * pages remain.
 */
package com.caldevel.deviantart.deviantart.models.collections;

import java.util.ArrayList;
import java.util.List;

public class ApiBatchCollections implements BatchCollections {
    int next_offset;
    boolean has_more;

    /**
     * May be null; getCollections then returns an empty list instead.
     */
    List<ApiCollection> results;

    @Override
    public List<Collection> getCollections() {
        // Built anew on each call, so the ApiCollection entries come back as Collection and
        // callers can change the list without touching results.
        List<Collection> collections = new ArrayList<>();
        if (this.results!= null)
        for (Collection collection : this.results){
            collections.add(collection);
        }
        return collections;
    }

    @Override
    public int getNextOffset() {
        return this.next_offset;
    }

    @Override
    public boolean hasMore() {
        return this.has_more;
    }
}
