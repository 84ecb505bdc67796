/*
 * A raw Parcelable.Creator for ParcelableComment: createFromParcel reads one comment through the
 * ParcelableComment Parcel constructor, and newArray returns a ParcelableComment array of the
 * requested size with every slot null.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCommentCreator implements Parcelable.Creator {
    public ParcelableComment createComment(Parcel source){return new ParcelableComment(source);};
    public ParcelableComment[] newCommentArray(int size){ return new ParcelableComment[size]; };
    @Override
    public Object[] newArray(int size) {
        return newCommentArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createComment(source);
    }
}
