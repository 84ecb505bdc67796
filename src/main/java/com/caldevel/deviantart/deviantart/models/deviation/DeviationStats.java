/*
 * Comment and favourite totals reported for a deviation.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

public interface DeviationStats {
    int getComments();

    int getFavourites();

}
