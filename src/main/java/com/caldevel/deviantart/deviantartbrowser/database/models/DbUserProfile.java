/*
 * Presents a stored userprofile row as a UserProfile, reading the artist flag, level, speciality,
 * real name, tagline, website, cover photo and profile-picture id in the constructor and then
 * closing the cursor. The row is fetched by the integer id held in a user's profileid column. Only
 * getProfilePic reaches further, running a new deviation query on each call.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.contracts.UserProfileContract.UserProfileEntry;

public class DbUserProfile extends DbObject implements UserProfile {

    /**
     * Read from an integer column; only 1 gives true.
     */
    boolean isUserArtist;
    String realName;
    String tagline;
    String website;
    /**
     * The nullable fields hold the column text as is; Cursor.getString returns null for a SQL
     * NULL.
     */
    @Nullable String artistLevel;
    @Nullable String artistSpeciality;
    @Nullable String coverPhoto;
    @Nullable String profilePicId;

    public DbUserProfile(Context context, int profileId) {
        this(context, context.getContentResolver().query(DeviantArtProvider.getUserProfileUri(profileId), null, null, null, null));
    }

    public DbUserProfile(Context context, Cursor cursor) {
        super(context, cursor, UserProfileEntry._ID);

        if (cursor != null) {

            // Cursor is empty
            if (cursor != null && cursor.getCount() < 1) {
                // With no row every field keeps its default, so the getters return null or false.
                cursor.close();

                // Cursor has data
            } else {
                isUserArtist = cursor.getInt(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_IS_USER_ARTIST)) == 1;
                artistLevel = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_ARTIST_LEVEL));
                artistSpeciality = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_ARTIST_SPECIALITY));
                realName = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_REAL_NAME));
                tagline = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_TAGLINE));
                website = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_WEBSITE));
                coverPhoto = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_COVER_PHOTO));
                profilePicId = cursor.getString(cursor.getColumnIndexOrThrow(UserProfileEntry.COLUMN_NAME_PROFILE_PIC_ID));
                cursor.close();
            }
        }
    }

    @Nullable
    @Override
    public String getArtistLevel() {
        return artistLevel;
    }

    @Nullable
    @Override
    public String getArtistSpeciality() {
        return artistSpeciality;
    }

    @Override
    public String getCoverPhoto() {
        return coverPhoto;
    }

    @Override
    public Deviation getProfilePic() {
        // The stored text id goes straight to the deviation URI; a null id from an empty row is
        // passed through unchanged.
        return new DbDeviation(getContext(), profilePicId);
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public String getTagline() {
        return tagline;
    }

    @Override
    public String getWebsite() {
        return website;
    }

    @Override
    public boolean isUserArtist() {
        return isUserArtist;
    }


}
