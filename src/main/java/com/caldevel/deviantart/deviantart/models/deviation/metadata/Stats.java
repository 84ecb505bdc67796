/*
 * Contract for a deviation's engagement counters, both totals and today-only counts, as ints.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

public interface Stats
{
    int getComments();

    int getDownloads();

    int getDownloadsToday();

    int getFavourites();

    int getViews();

    int getViewsToday();
}
