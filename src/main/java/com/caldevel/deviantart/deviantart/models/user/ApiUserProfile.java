/*
 * Copies a UserProfile's artist flags, text fields and cover photo, and wraps the profile picture
 * in an ApiDeviation. With a null source every field keeps its default: false, null strings and a
 * null profile_pic.
 */
package com.caldevel.deviantart.deviantart.models.user;

import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.deviation.ApiDeviation;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

public class ApiUserProfile implements UserProfile {
    boolean user_is_artist;
    String artist_level;
    String artist_speciality;
    String real_name;
    String tagline;
    String website;
    String cover_photo;
    ApiDeviation profile_pic;

    public ApiUserProfile(UserProfile profile) {
        if (profile != null) {
            user_is_artist = profile.isUserArtist();
            artist_level = profile.getArtistLevel();
            artist_speciality = profile.getArtistSpeciality();
            real_name = profile.getRealName();
            tagline = profile.getTagline();
            website = profile.getWebsite();
            cover_photo = profile.getCoverPhoto();

            // A new ApiDeviation is built from the source's picture whenever profile is non-null,
            // so profile_pic is a separate object from the source's picture.
            profile_pic = new ApiDeviation(profile.getProfilePic());
        }
    }

    @Nullable
    public String getArtistLevel() {
        return artist_level;
    }

    @Nullable
    public String getArtistSpeciality() {
        return artist_speciality;
    }

    public String getCoverPhoto() {
        return cover_photo;
    }

    /**
     * Returns the ApiDeviation typed as the Deviation interface; it is null when the constructor
     * was given a null profile.
     */
    public Deviation getProfilePic() {
        return profile_pic;
    }

    public String getRealName() {
        return real_name;
    }

    public String getTagline() {
        return tagline;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isUserArtist() {
        return user_is_artist;
    }
}
