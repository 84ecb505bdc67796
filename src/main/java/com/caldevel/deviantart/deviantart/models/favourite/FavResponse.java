/*
 * Contract for a favourite action's outcome and its favourites count.
 */
package com.caldevel.deviantart.deviantart.models.favourite;

public interface FavResponse
{
    int getFavourites();

    boolean isSuccess();
}
