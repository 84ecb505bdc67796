/*
 * Holds a deviation's six counters as plain ints: comments, downloads, favourites and views, plus
 * today's downloads and views. Each getter returns its counter unchanged.
 */
package com.caldevel.deviantart.deviantart.models.deviation.metadata;

public class ApiStats implements Stats
{
    int comments;
    int downloads;
    /**
     * Today-only counts are kept apart from the running totals held in downloads and views.
     */
    int downloads_today;
    int favourites;
    int views;
    int views_today;

    @Override
    public int getComments()
    {
        return comments;
    }

    @Override
    public int getDownloads()
    {
        return downloads;
    }

    @Override
    public int getDownloadsToday()
    {
        return downloads_today;
    }

    @Override
    public int getFavourites()
    {
        return favourites;
    }

    @Override
    public int getViews()
    {
        return views;
    }

    @Override
    public int getViewsToday()
    {
        return views_today;
    }
}
