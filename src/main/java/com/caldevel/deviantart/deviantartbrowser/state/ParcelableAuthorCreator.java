/*
 * A raw Parcelable.Creator that rebuilds ParcelableAuthor objects: createFromParcel passes the
 * Parcel to the ParcelableAuthor Parcel constructor, and newArray returns an empty
 * ParcelableAuthor array of the requested size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableAuthorCreator implements Parcelable.Creator {
    public ParcelableAuthor createAuthor(Parcel source){return new ParcelableAuthor(source);};
    public ParcelableAuthor[] newAuthorArray(int size){ return new ParcelableAuthor[size]; };
    @Override
    public Object[] newArray(int size) {
        return newAuthorArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createAuthor(source);
    }
}
