/*
 * Read access to a user's friend and watcher counts.
 */
package com.caldevel.deviantart.deviantart.models.user;

public interface UserStats {
    int getFriends();

    int getWatchers();
}
