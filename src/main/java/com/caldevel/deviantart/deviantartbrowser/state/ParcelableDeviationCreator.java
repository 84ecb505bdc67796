/*
 * A raw Parcelable.Creator for ParcelableDeviation: createFromParcel rebuilds one deviation
 * through its Parcel constructor, and newArray returns a ParcelableDeviation array of the
 * requested size with null entries.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableDeviationCreator implements Parcelable.Creator {
    public ParcelableDeviation createDeviation(Parcel source){return new ParcelableDeviation(source);};
    public ParcelableDeviation[] newDeviationArray(int size){ return new ParcelableDeviation[size]; };
    @Override
    public Object[] newArray(int size) {
        return newDeviationArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createDeviation(source);
    }
}
