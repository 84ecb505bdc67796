/*
 * Carries a tag's name and optional sponsor through a Parcel after copying both from any Tag; a
 * null sponsor marks the tag as unsponsored.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.deviation.metadata.Tag;

public class ParcelableTag implements Tag, Parcelable {
    String tagName, sponsor;
    public static final Creator<ParcelableTag> CREATOR = new ParcelableTagCreator();
    public ParcelableTag(Tag tag) {
        tagName = tag.getTagName();
        sponsor = tag.getSponsor();
    }

    protected ParcelableTag(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in){
        // The order must match writeToParcel: name first, then sponsor.
        tagName = in.readString();
        sponsor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSponsor() {
        return sponsor;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public boolean isSponsored() {
        // Sponsorship is not stored as a separate flag; it is derived only from whether a sponsor
        // value is present.
        return sponsor != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(sponsor);
    }
}
