/*
 * A raw Parcelable.Creator for ParcelablePolicy: createFromParcel rebuilds one policy through the
 * ParcelablePolicy Parcel constructor, and newArray returns a null-filled ParcelablePolicy array
 * of the requested size.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelablePolicyCreator implements Parcelable.Creator {
    public ParcelablePolicy createPolicy(Parcel source){return new ParcelablePolicy(source);};
    public ParcelablePolicy[] newPolicyArray(int size){ return new ParcelablePolicy[size]; };
    @Override
    public Object[] newArray(int size) {
        return newPolicyArray(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createPolicy(source);
    }
}
