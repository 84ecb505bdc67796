/*
 * Result of a favourite action: a success flag and a favourites count, both returned exactly as
 * stored.
 */
package com.caldevel.deviantart.deviantart.models.favourite;

public class ApiFavResponse implements FavResponse
{
    int favourites;
    boolean success;

    @Override
    public int getFavourites()
    {
        return favourites;
    }

    @Override
    public boolean isSuccess()
    {
        return success;
    }
}
