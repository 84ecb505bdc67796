/*
 * Copies one page of friends, along with the values needed to ask for the next page, into an
 * object that can be parcelled. Each Friend is wrapped as a ParcelableFriend so the list can go
 * out with writeTypedList; nextOffset and hasMore follow it, and readFromParcel reads all three
 * back in that order. getFriends widens the stored list to Friend in a new list on each call.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.friends.Friend;
import com.caldevel.deviantart.deviantart.models.friends.FriendsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A Parcelable copy of one page of friends with its paging values.
 */
public class ParcelableFriendsInfo implements FriendsInfo, Parcelable {
    /**
     * Null only after a null source; after a read from a Parcel it is always a list, possibly
     * empty.
     */
    ArrayList<ParcelableFriend> friends;
    int nextOffset;
    boolean hasMore;
    public static final Creator<ParcelableFriendsInfo> CREATOR = new ParcelableFriendsInfoCreator();

    /**
     * A null info leaves no friends, offset 0 and hasMore false.
     */
    public ParcelableFriendsInfo(FriendsInfo info) {
        if (info != null) {
            friends = new ArrayList<>();
            // Friends are wrapped one by one, so the copy keeps the order of the source page.
            for (Friend friend : info.getFriends()) {
                friends.add(new ParcelableFriend(friend));
            }
            // Stored as given, with no check against the number of friends copied.
            nextOffset = info.getNextOffset();
            hasMore = info.hasMore();
        }
    }

    protected ParcelableFriendsInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the friends, nextOffset and hasMore, the order writeToParcel uses.
     */
    private void readFromParcel(Parcel in) {
        friends = new ArrayList<>();
        // readTypedList adds to the list it is given, which is why the list is created on the line
        // above.
        in.readTypedList(friends, ParcelableFriend.CREATOR);
        nextOffset = in.readInt();
        hasMore = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<Friend> getFriends() {
        // A new list on each call, empty rather than null.
        List<Friend> list = new ArrayList<>();
        if (friends != null) {
            for (ParcelableFriend friend : friends) {
                list.add(friend);
            }
        }
        return list;
    }

    @Override
    public int getNextOffset() {
        return nextOffset;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, then the offset, then hasMore as one byte, the order readFromParcel
        // expects.
        dest.writeTypedList(friends);
        dest.writeInt(nextOffset);
        dest.writeByte((byte) (hasMore ? 1 : 0));
    }
}
