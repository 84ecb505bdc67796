package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;

import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;

/**
 * A DbUser read through the artist URI by username instead of through the user URI by user id.
 */
public class DbArtist extends DbUser {

    public DbArtist(Context context, String username) {
        super(context, context.getContentResolver().query(DeviantArtProvider.getArtistUri(username), null, null, null, null));
    }
}
