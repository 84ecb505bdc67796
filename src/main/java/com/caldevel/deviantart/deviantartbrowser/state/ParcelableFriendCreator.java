/*
 * A raw Parcelable.Creator for ParcelableFriend: createFromParcel rebuilds a friend entry through
 * the ParcelableFriend Parcel constructor, and newArray returns a null-filled ParcelableFriend
 * array of the requested size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableFriendCreator implements Parcelable.Creator {
    public ParcelableFriend createFriend(Parcel source){return new ParcelableFriend(source);};
    public ParcelableFriend[] newFriendArray(int size){ return new ParcelableFriend[size]; };
    @Override
    public Object[] newArray(int size) {
        return newFriendArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createFriend(source);
    }
}
