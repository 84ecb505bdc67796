/*
 * Describes one friend entry: the friend's user record, watch settings and last-visit string, plus
 * two independent flags, is_watching and watches_you, for the two watch directions.
 */
package com.caldevel.deviantart.deviantart.models.friends;

import com.caldevel.deviantart.deviantart.models.user.ApiUser;
import com.caldevel.deviantart.deviantart.models.user.User;

public class ApiFriend implements Friend
{
    boolean is_watching;
    String lastvisit;
    ApiUser user;
    ApiFriendsWatch watch;
    boolean watches_you;

    @Override
    public String getLastVisit()
    {
        return lastvisit;
    }

    @Override
    public User getUser()
    {
        // Returns the ApiUser field itself, typed as User; the object is not copied.
        return user;
    }

    @Override
    public FriendsWatch getWatchInfo()
    {
        return watch;
    }

    @Override
    public boolean isWatching()
    {
        return is_watching;
    }

    @Override
    public boolean watchesYou()
    {
        return watches_you;
    }
}
