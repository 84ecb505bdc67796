/*
 * Copies any Deviation into plain fields so it can cross a Parcel and come back as a working
 * Deviation. The copy constructor reads every value from the source and wraps the author, the
 * daily deviation, each image rendition and each thumb in their own Parcelable copies.
 * writeToParcel flattens those in a fixed order, and the Parcel constructor, reached through
 * CREATOR, rebuilds the object from that same order in readFromParcel. Getters return the stored
 * copies, except getThumbs, which builds a new list, and the error and status accessors, which
 * return fixed values.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationStats;
import com.caldevel.deviantart.deviantart.models.deviation.UserDaily;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A Parcelable copy of a Deviation, used to keep lists and the shown deviation across recreation.
 * The stats are not kept, so getStats returns null. A copy is always a valid response: it has no
 * error fields.
 */
public class ParcelableDeviation implements Deviation, Parcelable {
    /**
     * These strings may be null, either after a null source or after a null was written;
     * writeString and readString carry null through unchanged.
     */
    String deviationId, printId, url, title, category, categoryPath, excerpt;
    /**
     * The five flags travel together as one boolean array in this order: favourited, deleted,
     * commentsAllowed, mature, downloadable.
     */
    boolean favourited, deleted, commentsAllowed, mature, downloadable;
    int publishedTime;
    /**
     * Held as the Parcelable type rather than User so writeParcelable can nest it; updateAuthor
     * keeps that true by wrapping whatever User it gets.
     */
    ParcelableAuthor author;
    ParcelableUserDaily dailyDeviation;
    ParcelableDeviationObject preview, content, flash;
    /**
     * Kept as an ArrayList of the concrete Parcelable type because writeTypedList and
     * readTypedList work on that; getThumbs widens it to DeviationObject.
     */
    ArrayList<ParcelableDeviationObject> thumbs;
    /**
     * Android looks up a public static field named CREATOR when it rebuilds this class from a
     * Parcel.
     */
    public static final Creator<ParcelableDeviation> CREATOR = new ParcelableDeviationCreator();

    /**
     * A null deviation leaves every field null, false or 0. Otherwise author, daily, preview,
     * content and flash are always copied into non-null objects, as ApiDeviation's copy does, and
     * thumbs is never null.
     */
    public ParcelableDeviation(Deviation deviation) {
        if (deviation != null) {
            deviationId = deviation.getDeviationId();
            printId = deviation.getPrintId();
            url = deviation.getUrl();
            title = deviation.getTitle();
            category = deviation.getCategory();
            categoryPath = deviation.getCategoryPath();
            excerpt = deviation.getExcerpt();
            favourited = deviation.isFavourited();
            deleted = deviation.isDeleted();
            commentsAllowed = deviation.areCommentsAllowed();
            mature = deviation.isMature();
            downloadable = deviation.isDownloadable();
            publishedTime = deviation.getPublishedTime();
            // Each nested value is wrapped even when the source returns null, so a deviation with
            // no flash still gets a ParcelableDeviationObject with a null src and both sizes 0,
            // never a null flash.
            author = new ParcelableAuthor(deviation.getAuthor());
            dailyDeviation = new ParcelableUserDaily(deviation.getDailyDeviation());
            preview = new ParcelableDeviationObject(deviation.getPreview());
            content = new ParcelableDeviationObject(deviation.getContent());
            flash = new ParcelableDeviationObject(deviation.getFlash());
            // Starting from an empty list means a source with null thumbs gives an empty list, and
            // copying each entry means later changes to the source's list do not reach this copy.
            thumbs = new ArrayList<>();
            List<DeviationObject> oldThumbs = deviation.getThumbs();
            if (oldThumbs != null) {
                for (DeviationObject object : oldThumbs) {
                    thumbs.add(new ParcelableDeviationObject(object));
                }
            }
        }
    }

    /**
     * Rebuilds the object only from what writeToParcel wrote; no Deviation is involved on this
     * path.
     */
    protected ParcelableDeviation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        deviationId = in.readString();
        printId = in.readString();
        url = in.readString();
        title = in.readString();
        category = in.readString();
        categoryPath = in.readString();
        excerpt = in.readString();
        // readBooleanArray fills an array it is given and expects the length that was written,
        // which is five, the size of the array built in writeToParcel.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        favourited = flags[0];
        deleted = flags[1];
        commentsAllowed = flags[2];
        mature = flags[3];
        downloadable = flags[4];
        publishedTime = in.readInt();
        // readParcelable needs a class loader that can find the nested class, so each read passes
        // that class's own loader; a null written by writeParcelable reads back as null.
        author = in.readParcelable(ParcelableAuthor.class.getClassLoader());
        dailyDeviation = in.readParcelable(ParcelableUserDaily.class.getClassLoader());
        preview = in.readParcelable(ParcelableDeviationObject.class.getClassLoader());
        content = in.readParcelable(ParcelableDeviationObject.class.getClassLoader());
        flash = in.readParcelable(ParcelableDeviationObject.class.getClassLoader());
        // readTypedList fills a list it is given, so the list is created before it is read.
        thumbs = new ArrayList<>();
        in.readTypedList(thumbs, ParcelableDeviationObject.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDeviationId() {
        return deviationId;
    }

    @Override
    @Nullable
    public String getPrintId() {
        return printId;
    }

    @Override
    public User getAuthor() {
        return author;
    }

    /**
     * The stats are not kept, so this always returns null.
     */
    @Override
    public DeviationStats getStats() {
        return null;
    }

    @Override
    public UserDaily getDailyDeviation() {
        return dailyDeviation;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public boolean isFavourited() {
        return favourited;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public int getPublishedTime() {
        return publishedTime;
    }

    @Override
    public boolean areCommentsAllowed() {
        return commentsAllowed;
    }

    @Override
    public DeviationObject getPreview() {
        return preview;
    }

    @Override
    public DeviationObject getContent() {
        return content;
    }

    @Override
    public List<DeviationObject> getThumbs() {
        // Builds a new list on each call, so sorting or changing it leaves this object unchanged.
        List<DeviationObject> list = new ArrayList<>();
        // thumbs is null only after a null source, and then an empty list is returned.
        if (thumbs != null) {
            for (ParcelableDeviationObject object : thumbs) {
                list.add(object);
            }
        }
        return list;
    }

    @Override
    public DeviationObject getFlash() {
        return flash;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getExcerpt() {
        return excerpt;
    }

    @Override
    public boolean isMature() {
        return mature;
    }

    @Override
    public boolean isDownloadable() {
        return downloadable;
    }

    /**
     * Wrapping keeps the field Parcelable; a null author gives a ParcelableAuthor copy rather than
     * a null field, as the constructor does.
     */
    @Override
    public void updateAuthor(User author) {
        this.author = new ParcelableAuthor(author);
    }

    /**
     * These ignore whatever the source Deviation reported, so a copy made from a failed response
     * still reads as a valid one.
     */
    @Override
    public String getError() {
        return null;
    }

    @Override
    public String getErrorDescription() {
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean hasExpiredToken() {
        return false;
    }

    @Override
    public boolean isValidResponse() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what readFromParcel expects; change both together.
        dest.writeString(deviationId);
        dest.writeString(printId);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(categoryPath);
        dest.writeString(excerpt);
        // The flags are packed at indexes 0 to 4 in the order readFromParcel unpacks them.
        dest.writeBooleanArray(new boolean[]{favourited, deleted, commentsAllowed, mature, downloadable});
        dest.writeInt(publishedTime);
        // writeParcelable stores the class name ahead of the data, which is how readParcelable
        // finds the right creator for each nested object.
        dest.writeParcelable(author, flags);
        dest.writeParcelable(dailyDeviation, flags);
        dest.writeParcelable(preview, flags);
        dest.writeParcelable(content, flags);
        dest.writeParcelable(flash, flags);
        // writeTypedList writes the count and then each element with no class names, which is why
        // readFromParcel must name ParcelableDeviationObject.CREATOR.
        dest.writeTypedList(thumbs);
    }
}
