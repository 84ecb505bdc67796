/*
 * Presents a stored user row as a User, copying the id, username, icon, type and userprofile row
 * id into fields in the constructor and then closing the cursor. A user is fetched by user id
 * through the user URI, while DbArtist reuses the cursor constructor with a lookup by username.
 * Profile data is loaded only when getProfile is called, as a new query each time; details, geo
 * and stats have no columns and come back null.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;

import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserDetails;
import com.caldevel.deviantart.deviantart.models.user.UserGeo;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.user.UserStats;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.contracts.UserContract.UserEntry;

public class DbUser extends DbObject implements User {

    String userId;
    String username;
    String userIcon;
    String type;
    int profileId;

    public DbUser(Context context, String userId) {
        // The cursor from this query is read and closed by the cursor constructor.
        this(context, context.getContentResolver().query(DeviantArtProvider.getUserUri(userId), null, null, null, null));
    }

    public DbUser(Context context, Cursor cursor) {
        super(context, cursor, UserEntry._ID);

        if (cursor != null) {

            // Cursor is empty
            if (cursor != null && cursor.getCount() < 1) {
                cursor.close();

                // Cursor has data
            } else {
                // The authorid column supplies the user id, the same value that deviation and
                // preview rows store.
                userId = cursor.getString(cursor.getColumnIndexOrThrow(UserEntry.COLUMN_NAME_AUTHOR_ID));
                username = cursor.getString(cursor.getColumnIndexOrThrow(UserEntry.COLUMN_NAME_USERNAME));
                userIcon = cursor.getString(cursor.getColumnIndexOrThrow(UserEntry.COLUMN_NAME_USER_ICON));
                type = cursor.getString(cursor.getColumnIndexOrThrow(UserEntry.COLUMN_NAME_TYPE));
                profileId = cursor.getInt(cursor.getColumnIndexOrThrow(UserEntry.COLUMN_NAME_PROFILE_ID));
                cursor.close();
            }
        }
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
        // profileId is 0 when the user row was missing, and that 0 is still passed to the profile
        // lookup.
        return new DbUserProfile(getContext(), profileId);
    }

    @Override
    public void updateProfile(UserProfile profile) {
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
        return false;
    }


}
