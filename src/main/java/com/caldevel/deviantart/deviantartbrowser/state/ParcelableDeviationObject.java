/*
 * Holds one image rendition's source, height, width and transparency as plain fields and moves
 * them to a Parcel and back. The copy constructor reads them from any DeviationObject,
 * writeToParcel writes them in a fixed order, and the Parcel constructor reads that order back
 * through readFromParcel.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;

/**
 * A Parcelable copy of one image rendition: source, size and transparency.
 */
public class ParcelableDeviationObject implements DeviationObject, Parcelable {
    String src;
    int height, width;
    boolean transparent;
    /**
     * ParcelableDeviation passes this creator to readTypedList to rebuild its thumbs.
     */
    public static final Creator<ParcelableDeviationObject> CREATOR = new ParcelableDeviationObjectCreator();

    /**
     * A null object leaves src null, both sizes 0 and transparent false.
     */
    public ParcelableDeviationObject(DeviationObject object) {
        if (object != null) {
            src = object.getSrc();
            height = object.getHeight();
            width = object.getWidth();
            transparent = object.isTransparent();
        }
    }

    protected ParcelableDeviationObject(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads src, height, width and transparent, the order writeToParcel uses.
     */
    private void readFromParcel(Parcel in) {
        src = in.readString();
        height = in.readInt();
        width = in.readInt();
        // The flag travels as one byte, and any non-zero byte reads back as true, so the 1 written
        // for true returns true.
        transparent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSrc() {
        return src;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isTransparent() {
        return transparent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeInt(height);
        dest.writeInt(width);
        // Writes 1 for true and 0 for false, the byte readFromParcel compares with 0.
        dest.writeByte((byte) (transparent ? 1 : 0));
    }
}
