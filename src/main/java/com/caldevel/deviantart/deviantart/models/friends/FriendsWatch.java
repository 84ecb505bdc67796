/*
 * Contract for per-content watch flags. ApiFriendsWatch answers each getter from a single stored
 * boolean on the same topic.
 */
package com.caldevel.deviantart.deviantart.models.friends;

public interface FriendsWatch
{
    boolean isWatchingActivity();

    boolean isWatchingCollections();

    boolean isWatchingCritiques();

    boolean isWatchingDeviations();

    boolean isWatchingForumThreads();

    boolean isWatchingFriend();

    boolean isWatchingJournals();

    boolean isWatchingScraps();

}
