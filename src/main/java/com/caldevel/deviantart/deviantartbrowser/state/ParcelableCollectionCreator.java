/*
 * A raw Parcelable.Creator for ParcelableCollection: createFromParcel hands the Parcel to the
 * ParcelableCollection Parcel constructor, and newArray allocates a ParcelableCollection array of
 * the given size whose slots all start null.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCollectionCreator implements Parcelable.Creator {
    public ParcelableCollection createCollection(Parcel source){return new ParcelableCollection(source);};
    public ParcelableCollection[] newCollectionArray(int size){ return new ParcelableCollection[size]; };
    @Override
    public Object[] newArray(int size) {
        return newCollectionArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createCollection(source);
    }
}
