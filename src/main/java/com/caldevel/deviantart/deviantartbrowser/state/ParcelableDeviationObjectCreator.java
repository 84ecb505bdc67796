/*
 * A raw Parcelable.Creator for ParcelableDeviationObject: createFromParcel hands the Parcel to the
 * ParcelableDeviationObject Parcel constructor, and newArray allocates a typed
 * ParcelableDeviationObject array of the given size whose entries all start null.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableDeviationObjectCreator implements Parcelable.Creator {
    public ParcelableDeviationObject createDeviationObject(Parcel source){return new ParcelableDeviationObject(source);};
    public ParcelableDeviationObject[] newDeviationObjectArray(int size){ return new ParcelableDeviationObject[size]; };
    @Override
    public Object[] newArray(int size) {
        return newDeviationObjectArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createDeviationObject(source);
    }
}
