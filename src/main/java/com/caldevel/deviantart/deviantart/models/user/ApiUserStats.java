/*
 * Copies a UserStats' watcher and friend counts; a null source leaves both counts at 0.
 */
package com.caldevel.deviantart.deviantart.models.user;

public class ApiUserStats implements UserStats {
    int watchers;
    int friends;

    public ApiUserStats(UserStats stats) {
        if (stats != null) {
            watchers = stats.getWatchers();
            friends = stats.getFriends();
        }
    }

    public int getFriends() {
        return friends;
    }

    public int getWatchers() {
        return watchers;
    }
}
