/*
 * Snapshots a Collection so folders can be kept in saved state. The copy constructor wraps each
 * source deviation in a ParcelableDeviation, writeToParcel and readFromParcel move id, name, size
 * and that typed list in one order, and getDeviations hands the list out as plain Deviations.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.collections.Collection;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

import java.util.ArrayList;
import java.util.List;

/**
 * A Parcelable copy of a collection folder with its preview deviations. The size is copied as
 * given, not counted from the deviations.
 */
public class ParcelableCollection implements Collection, Parcelable {
    String collectionId, name;
    int size;
    /**
     * Null only for an instance built from a null collection; after unparcelling it is always a
     * list, possibly empty.
     */
    ArrayList<ParcelableDeviation> deviations;
    public static final Creator<ParcelableCollection> CREATOR = new ParcelableCollectionCreator();

    /**
     * A null collection leaves id and name null, size 0 and no deviations.
     */
    public ParcelableCollection(Collection collection) {
        if (collection != null) {
            collectionId = collection.getCollectionId();
            name = collection.getName();
            size = collection.getSize();
            deviations = new ArrayList<>();
            // Each item goes through new ParcelableDeviation, so the source's own list object is
            // not kept; a null list from the source would make this loop throw.
            for (Deviation d : collection.getDeviations()) {
                deviations.add(new ParcelableDeviation(d));
            }
        }
    }

    protected ParcelableCollection(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads id, name, size and the deviations, the order writeToParcel uses.
     */
    private void readFromParcel(Parcel in) {
        collectionId = in.readString();
        name = in.readString();
        size = in.readInt();
        deviations = new ArrayList<>();
        // readTypedList fills an existing list in place using CREATOR, which is why the list is
        // created just before.
        in.readTypedList(deviations, ParcelableDeviation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    @Override
    public List<Deviation> getDeviations() {
        // A new list on each call, empty rather than null, as Collection requires.
        List<Deviation> list = new ArrayList<>();
        if (deviations != null) {
            for (ParcelableDeviation deviation : deviations) {
                list.add(deviation);
            }
        }
        return list;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collectionId);
        dest.writeString(name);
        dest.writeInt(size);
        // writeTypedList writes a count and then each item, which readTypedList reverses; a null
        // list is written as a count of -1.
        dest.writeTypedList(deviations);
    }
}
