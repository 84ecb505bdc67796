package com.caldevel.deviantart.deviantart.models.collections;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

import java.util.List;

public interface Collection {

    String getCollectionId();

    //This method will always return a list, sometimes empty, but never null
    List<Deviation> getDeviations();

    String getName();

    /**
     * Comes straight from the response, not from counting getDeviations().
     */
    int getSize();
}
