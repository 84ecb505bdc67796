/*
 * Names the userprofile table read by DbUserProfile, whose rows are fetched by the integer id
 * stored in a user row's profileid column.
 */
package com.caldevel.deviantart.deviantartbrowser.database.contracts;

import android.provider.BaseColumns;

/**
 * SQLite table for the UserProfileModel
 */
public class UserProfileContract {

    public static abstract class UserProfileEntry implements BaseColumns {
        public static final String TABLE_NAME = "userprofile";

        public static final String COLUMN_NAME_IS_USER_ARTIST = "isuserartist";
        public static final String COLUMN_NAME_ARTIST_LEVEL = "artistlevel";
        /**
         * The column text is artistespeciality, so any SQL that creates or reads this table must
         * use that exact spelling.
         */
        public static final String COLUMN_NAME_ARTIST_SPECIALITY = "artistespeciality";
        public static final String COLUMN_NAME_REAL_NAME = "realname";
        public static final String COLUMN_NAME_TAGLINE = "tagline";
        public static final String COLUMN_NAME_WEBSITE = "website";
        public static final String COLUMN_NAME_COVER_PHOTO = "coverphoto";
        /**
         * Holds a deviation id as text; DbUserProfile.getProfilePic loads the deviation with that
         * id.
         */
        public static final String COLUMN_NAME_PROFILE_PIC_ID = "profilepic";
    }
}
