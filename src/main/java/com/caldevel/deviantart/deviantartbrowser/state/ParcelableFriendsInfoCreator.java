/*
 * A raw Parcelable.Creator for ParcelableFriendsInfo: createFromParcel rebuilds one instance
 * through the ParcelableFriendsInfo Parcel constructor, and newArray allocates a
 * ParcelableFriendsInfo array of the given size with every entry null.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableFriendsInfoCreator implements Parcelable.Creator {
    public ParcelableFriendsInfo createFriendsInfo(Parcel source){return new ParcelableFriendsInfo(source);};
    public ParcelableFriendsInfo[] newFriendsInfoArray(int size){ return new ParcelableFriendsInfo[size]; };
    @Override
    public Object[] newArray(int size) {
        return newFriendsInfoArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createFriendsInfo(source);
    }
}
