/*
 * A raw Parcelable.Creator for ParcelablePreview: createFromParcel runs the protected Parcel
 * constructor, which reads all four fields, and newArray returns a ParcelablePreview array of the
 * given size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelablePreviewCreator implements Parcelable.Creator {
    public ParcelablePreview createPreview(Parcel source){return new ParcelablePreview(source);};
    public ParcelablePreview[] newPreviewArray(int size){ return new ParcelablePreview[size]; };
    @Override
    public Object[] newArray(int size) {
        return newPreviewArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createPreview(source);
    }
}
