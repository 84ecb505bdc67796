/*
 * Contract for a page of friends with its hasMore flag and next offset.
 */
package com.caldevel.deviantart.deviantart.models.friends;

import android.support.annotation.Nullable;

import java.util.List;

public interface FriendsInfo
{
    List<Friend> getFriends();

    @Nullable
    int getNextOffset();

    boolean hasMore();
}
