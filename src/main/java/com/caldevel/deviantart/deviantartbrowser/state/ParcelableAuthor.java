/*
 * Snapshots a User into five fields so authors can travel in Bundles and Intents. The copy
 * constructor reads them from any User, writeToParcel and readFromParcel move them in one fixed
 * order, and CREATOR rebuilds instances from a Parcel. An author that has been through this class
 * has lost everything beyond those five fields, and updateProfile cannot put it back.
 */
package com.caldevel.deviantart.deviantartbrowser.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserDetails;
import com.caldevel.deviantart.deviantart.models.user.UserGeo;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.user.UserStats;

/**
 * A Parcelable copy of the author fields the lists and screens show: id, name, icon, type and the
 * watching flag. Details, geo, profile and stats are not kept, so their getters return null.
 */
public class ParcelableAuthor implements User, Parcelable {
    /**
     * Any of the strings may be null, from a null source user or from a Parcel, since writeString
     * and readString carry null through.
     */
    String userId, username, userIcon, type;
    boolean watching;
    /**
     * Parcel looks up a public static field named CREATOR to rebuild this class, so the name must
     * not change.
     */
    public static final Creator<ParcelableAuthor> CREATOR = new ParcelableAuthorCreator();

    /**
     * A null user leaves every field null and watching false.
     */
    public ParcelableAuthor(User user) {
        if (user != null) {
            userId = user.getUserId();
            username = user.getUsername();
            userIcon = user.getUserIcon();
            type = user.getType();
            watching = user.isWatching();
        }
    }

    /**
     * Used when unparcelling; every field comes from readFromParcel.
     */
    protected ParcelableAuthor(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the order writeToParcel writes: id, name, icon, type, then the watching flag.
     */
    private void readFromParcel(Parcel in) {
        userId = in.readString();
        username = in.readString();
        userIcon = in.readString();
        type = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        watching = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public UserDetails getDetails() {
        return null;
    }

    @Override
    public UserGeo getGeo() {
        return null;
    }

    @Override
    public UserProfile getProfile() {
        return null;
    }

    @Override
    public UserStats getStats() {
        return null;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getUserIcon() {
        return userIcon;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isWatching() {
        return watching;
    }

    /**
     * The profile is not kept, so this does nothing.
     */
    @Override
    public void updateProfile(UserProfile profile) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(userIcon);
        dest.writeString(type);
        // A new field must be written here and read at the same position in readFromParcel, or
        // every field after it is read into the wrong place.
        dest.writeByte((byte) (watching ? 1 : 0));
    }
}
