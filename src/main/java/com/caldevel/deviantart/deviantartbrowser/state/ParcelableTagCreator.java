/*
 * A raw Parcelable.Creator for ParcelableTag: createFromParcel reads the name and sponsor through
 * the Parcel constructor, and newArray returns a null-filled ParcelableTag array of the requested
 * size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableTagCreator implements Parcelable.Creator {
    public ParcelableTag createTag(Parcel source){return new ParcelableTag(source);};
    public ParcelableTag[] newTagArray(int size){ return new ParcelableTag[size]; };
    @Override
    public Object[] newArray(int size) {
        return newTagArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createTag(source);
    }
}
