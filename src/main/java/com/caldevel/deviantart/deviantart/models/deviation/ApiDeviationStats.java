/*
 * Holds the comment and favourite counts of a deviation.
 */
package com.caldevel.deviantart.deviantart.models.deviation;

public class ApiDeviationStats implements DeviationStats {
    int comments;
    int favourites;

    /**
     * Copies both counts. A null source leaves both at 0, which looks the same as a deviation with
     * no comments and no favourites.
     */
    public ApiDeviationStats(DeviationStats stats) {
        if (stats != null){
            this.comments = stats.getComments();
            this.favourites = stats.getFavourites();
        }
    }

    @Override
    public int getComments() {
        return comments;
    }

    @Override
    public int getFavourites() {
        return favourites;
    }
}
