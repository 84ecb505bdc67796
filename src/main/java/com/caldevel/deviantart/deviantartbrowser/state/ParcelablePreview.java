/*
 * Holds a preview's seed, author and two lists of related deviations in a form that can pass
 * through a Parcel. The copy constructor wraps each source object in its Parcelable counterpart.
 * writeToParcel and the Parcel constructor move the same four fields in the same order, and the
 * list getters hand back fresh lists typed as the Deviation interface.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.preview.Preview;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements {@link Preview} and {@link Parcelable} interfaces
 */
public class ParcelablePreview implements Preview, Parcelable {
    /**
     * These fields stay null when the copy constructor gets a null preview; in that case both list
     * getters return empty lists, while getAuthor and getSeed return null.
     */
    ParcelableAuthor author;
    String seed;
    ArrayList<ParcelableDeviation> moreLikeThis, moreFromArtist;
    public static final Creator<ParcelablePreview> CREATOR = new ParcelablePreviewCreator();
    public ParcelablePreview(Preview preview){
        if (preview != null) {
            seed = preview.getSeed();
            author = new ParcelableAuthor(preview.getAuthor());
            moreLikeThis = new ArrayList<>();
            // Each deviation is wrapped in a new ParcelableDeviation, so the stored lists hold
            // only Parcelable entries that writeTypedList can write.
            for (Deviation d : preview.getMoreLikeThis()) {
                moreLikeThis.add(new ParcelableDeviation(d));
            }
            moreFromArtist = new ArrayList<>();
            for (Deviation d : preview.getMoreFromArtist()) {
                moreFromArtist.add(new ParcelableDeviation(d));
            }
        }
    }

    protected ParcelablePreview(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in){
        // Reads must follow writeToParcel's order exactly (author, seed, like-this list,
        // from-artist list); a change to one side alone makes each later field read the wrong
        // bytes.
        author = in.readParcelable(ParcelableAuthor.class.getClassLoader());
        seed = in.readString();
        moreLikeThis = new ArrayList<>();
        in.readTypedList(moreLikeThis, ParcelableDeviation.CREATOR);
        moreFromArtist = new ArrayList<>();
        in.readTypedList(moreFromArtist, ParcelableDeviation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getAuthor() {
        return author;
    }

    @Override
    public List<Deviation> getMoreFromArtist() {
        // A new list is built on every call, widening ParcelableDeviation to Deviation; adding to
        // or removing from the result leaves the stored list unchanged.
        List<Deviation> deviationList = new ArrayList<>();
        if (moreFromArtist != null) {
            for (ParcelableDeviation deviation : moreFromArtist) {
                deviationList.add(deviation);
            }
        }
        return deviationList;
    }

    @Override
    public List<Deviation> getMoreLikeThis() {
        List<Deviation> deviationList = new ArrayList<>();
        if (moreLikeThis != null) {
            for (ParcelableDeviation deviation : moreLikeThis) {
                deviationList.add(deviation);
            }
        }
        return deviationList;
    }

    @Override
    public String getSeed() {
        return seed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(author, flags);
        dest.writeString(seed);
        dest.writeTypedList(moreLikeThis);
        dest.writeTypedList(moreFromArtist);
    }
}
