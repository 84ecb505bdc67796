/*
 * Copies a Friend's last visit, user and two watch flags into fields that can be parcelled. The
 * user is wrapped as a ParcelableAuthor so writeParcelable can nest it, the flags follow as single
 * bytes, and readFromParcel reads the same sequence back when CREATOR rebuilds the object.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.friends.Friend;
import com.caldevel.deviantart.deviantart.models.friends.FriendsWatch;
import com.caldevel.deviantart.deviantart.models.user.User;

/**
 * A Parcelable copy of one friend entry. The per-category watch flags are not kept, so
 * getWatchInfo returns null.
 */
public class ParcelableFriend implements Friend, Parcelable {
    String lastVisit;
    /**
     * Non-null for any non-null source friend, because even a null getUser result is wrapped in a
     * ParcelableAuthor.
     */
    ParcelableAuthor user;
    boolean watching, watchesYou;
    /**
     * ParcelableFriendsInfo passes this creator to readTypedList to rebuild its list.
     */
    public static final Creator<ParcelableFriend> CREATOR = new ParcelableFriendCreator();

    /**
     * A null friend leaves every field null or false.
     */
    public ParcelableFriend(Friend friend) {
        if (friend != null) {
            lastVisit = friend.getLastVisit();
            user = new ParcelableAuthor(friend.getUser());
            watching = friend.isWatching();
            watchesYou = friend.watchesYou();
        }
    }

    protected ParcelableFriend(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads lastVisit, user and the two flags, the order writeToParcel uses.
     */
    private void readFromParcel(Parcel in) {
        lastVisit = in.readString();
        user = in.readParcelable(ParcelableAuthor.class.getClassLoader());
        // Each flag is one byte compared with 0, matching the 1 or 0 that writeToParcel writes.
        watching = in.readByte() != 0;
        watchesYou = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getLastVisit() {
        return lastVisit;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public FriendsWatch getWatchInfo() {
        return null;
    }

    @Override
    public boolean isWatching() {
        return watching;
    }

    @Override
    public boolean watchesYou() {
        return watchesYou;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastVisit);
        dest.writeParcelable(user, flags);
        // Two separate bytes, watching first, in the order readFromParcel reads them.
        dest.writeByte((byte) (watching ? 1 : 0));
        dest.writeByte((byte) (watchesYou ? 1 : 0));
    }
}
