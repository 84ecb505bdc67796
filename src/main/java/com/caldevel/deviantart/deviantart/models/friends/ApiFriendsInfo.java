/*
 * Carries one page of friend entries along with the paging values has_more and next_offset.
 */
package com.caldevel.deviantart.deviantart.models.friends;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ApiFriendsInfo implements FriendsInfo
{
    boolean has_more;
    int next_offset;
    List<ApiFriend> results;

    @Override
    public List<Friend> getFriends()
    {
        List<Friend> list = new ArrayList<>();
        // A null results field yields an empty list, so callers never receive null. Entries are
        // copied into a new list on each call.
        if(results != null) for(ApiFriend mfriend : results) list.add(mfriend);
        return list;
    }

    @Override
    @Nullable
    public int getNextOffset()
    {
        return next_offset;
    }

    @Override
    public boolean hasMore()
    {
        return has_more;
    }
}
