/*
 * A raw Parcelable.Creator for ParcelableMetaData: createFromParcel reads one instance through the
 * ParcelableMetaData Parcel constructor, and newArray returns a ParcelableMetaData array of the
 * requested size whose slots all start null.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableMetaDataCreator implements Parcelable.Creator {
    public ParcelableMetaData createMetaData(Parcel source){return new ParcelableMetaData(source);};
    public ParcelableMetaData[] newMetaDataArray(int size){ return new ParcelableMetaData[size]; };
    @Override
    public Object[] newArray(int size) {
        return newMetaDataArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createMetaData(source);
    }
}
