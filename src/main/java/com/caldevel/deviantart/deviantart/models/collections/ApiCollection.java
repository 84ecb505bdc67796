/*
 * Describes one collection folder: its id, name, item count and the deviations it holds.
 */
package com.caldevel.deviantart.deviantart.models.collections;

import com.caldevel.deviantart.deviantart.models.deviation.ApiDeviation;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

import java.util.ArrayList;
import java.util.List;

public class ApiCollection implements Collection {
    String folderid;
    String name;
    /**
     * Stored as received and never computed from deviations, so it can differ from
     * getDeviations().size().
     */
    int size;
    List<ApiDeviation> deviations;

    @Override
    public String getCollectionId() {
        return this.folderid;
    }

    @Override
    public List<Deviation> getDeviations() {
        // Builds a fresh list on every call, left empty when deviations is null, so callers never
        // get null.
        List<Deviation> items = new ArrayList<>();
        if (this.deviations != null)
            for (Deviation deviation : this.deviations)
                items.add(deviation);
        return items;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getSize() {
        return this.size;
    }
}
