/*
 * Copies a deviation's metadata into fields that can be parcelled, with each Tag wrapped as a
 * ParcelableTag so the list can go out with writeTypedList. readFromParcel reads the three strings
 * and then the tag list in the order writeToParcel writes them. getDescriptionText derives plain
 * text from the stored HTML on each call, and getTags returns a new list each time.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.caldevel.deviantart.deviantart.models.deviation.metadata.Metadata;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.Stats;
import com.caldevel.deviantart.deviantart.models.deviation.metadata.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * A Parcelable copy of a deviation's metadata: title, description, licence and tags. The stats
 * are not kept, so getStats returns null.
 */
public class ParcelableMetaData implements Metadata, Parcelable {
    String title, description, license;
    /**
     * ArrayList of the concrete type for writeTypedList; it stays null only when the source
     * metadata was null.
     */
    ArrayList<ParcelableTag> tags;
    public static final Creator<ParcelableMetaData> CREATOR = new ParcelableMetaDataCreator();

    /**
     * A null metadata leaves every field null and no tags.
     */
    public ParcelableMetaData(Metadata metadata) {
        if (metadata != null) {
            title = metadata.getTitle();
            description = metadata.getDescription();
            license = metadata.getLicense();
            tags = new ArrayList<>();
            // Tags are copied in source order, each as its own ParcelableTag.
            for (Tag tag : metadata.getTags()) {
                tags.add(new ParcelableTag(tag));
            }
        }
    }

    protected ParcelableMetaData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads title, description, licence and tags, the order writeToParcel uses.
     */
    private void readFromParcel(Parcel in) {
        title = in.readString();
        description = in.readString();
        license = in.readString();
        tags = new ArrayList<>();
        // Passes ParcelableTag.CREATOR because writeTypedList stores no class names.
        in.readTypedList(tags, ParcelableTag.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Computed on each call rather than stored, so only the HTML travels in the Parcel.
     */
    @Override
    public String getDescriptionText() {
        // Html.fromHtml removes the markup and leaves the plain text of the description.
        return Html.fromHtml(description).toString();
    }

    @Override
    public String getLicense() {
        return license;
    }

    /**
     * Returns null whatever the source reported, since only the fields in writeToParcel are kept.
     */
    @Override
    public Stats getStats() {
        return null;
    }

    @Override
    public List<Tag> getTags() {
        // A new list on each call, empty rather than null.
        List<Tag> list = new ArrayList<>();
        if (tags != null) {
            for (ParcelableTag tag : tags) {
                list.add(tag);
            }
        }
        return list;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings and then the tag list, the order readFromParcel must follow.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(license);
        dest.writeTypedList(tags);
    }
}
