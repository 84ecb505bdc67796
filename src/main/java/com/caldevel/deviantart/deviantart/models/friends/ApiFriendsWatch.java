/*
 * Holds eight boolean watch settings, one for each kind of content: activity, collections,
 * critiques, deviations, forum threads, friends, journals and scraps. Each is exposed by its own
 * isWatching getter.
 */
package com.caldevel.deviantart.deviantart.models.friends;

public class ApiFriendsWatch implements FriendsWatch
{
    /**
     * Like every field here, this one is false until something assigns it.
     */
    boolean activity;
    boolean collections;
    boolean critiques;
    boolean deviations;
    boolean forum_threads;
    /**
     * The field name is plural but the getter is singular: isWatchingFriend reads this flag.
     */
    boolean friends;
    boolean journals;
    boolean scraps;

    @Override
    public boolean isWatchingActivity()
    {
        return activity;
    }

    @Override
    public boolean isWatchingCollections()
    {
        return collections;
    }

    @Override
    public boolean isWatchingCritiques()
    {
        return critiques;
    }

    @Override
    public boolean isWatchingDeviations()
    {
        return deviations;
    }

    @Override
    public boolean isWatchingForumThreads()
    {
        return forum_threads;
    }

    @Override
    public boolean isWatchingFriend()
    {
        return friends;
    }

    @Override
    public boolean isWatchingJournals()
    {
        return journals;
    }

    @Override
    public boolean isWatchingScraps()
    {
        return scraps;
    }
}
