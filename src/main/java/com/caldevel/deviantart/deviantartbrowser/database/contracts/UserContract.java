/*
 * Names the user table read by DbUser and DbArtist; authorid holds the user id that deviations and
 * previews store, and profileid holds a userprofile row id.
 */
package com.caldevel.deviantart.deviantartbrowser.database.contracts;

import android.provider.BaseColumns;

/**
 * SQLite table for the UserModel
 */
public class UserContract {

    public static abstract class UserEntry implements BaseColumns {
        public static final String TABLE_NAME = "user";

        public static final String COLUMN_NAME_AUTHOR_ID = "authorid";
        public static final String COLUMN_NAME_USERNAME = "username";
        public static final String COLUMN_NAME_USER_ICON = "usericon";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_PROFILE_ID = "profileid";
    }
}
