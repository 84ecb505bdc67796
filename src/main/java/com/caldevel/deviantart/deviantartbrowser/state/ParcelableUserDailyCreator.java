/*
 * A raw Parcelable.Creator for ParcelableUserDaily: createFromParcel reads giver, suggester and
 * body through the Parcel constructor, and newArray returns a ParcelableUserDaily array of the
 * requested size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableUserDailyCreator implements Parcelable.Creator {
    public ParcelableUserDaily createUserDaily(Parcel source){return new ParcelableUserDaily(source);};
    public ParcelableUserDaily[] newUserDailyArray(int size){ return new ParcelableUserDaily[size]; };
    @Override
    public Object[] newArray(int size) {
        return newUserDailyArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createUserDaily(source);
    }
}
