/*
 * Read access to a user's artist status and level, speciality, real name, tagline, website, cover
 * photo and profile picture as a Deviation.
 */
package com.caldevel.deviantart.deviantart.models.user;

import android.support.annotation.Nullable;

import com.caldevel.deviantart.deviantart.models.deviation.Deviation;

public interface UserProfile {
    boolean isUserArtist();

    @Nullable
    String getArtistLevel();

    @Nullable
    String getArtistSpeciality();

    String getRealName();

    String getTagline();

    String getWebsite();

    String getCoverPhoto();

    Deviation getProfilePic();
}
