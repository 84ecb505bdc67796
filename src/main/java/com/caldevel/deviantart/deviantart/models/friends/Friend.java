/*
 * Contract for a friend entry: the user, watch settings, last visit and both watch directions.
 */
package com.caldevel.deviantart.deviantart.models.friends;

import com.caldevel.deviantart.deviantart.models.user.User;

public interface Friend
{
    String getLastVisit();

    User getUser();

    FriendsWatch getWatchInfo();

    boolean isWatching();

    boolean watchesYou();
}
