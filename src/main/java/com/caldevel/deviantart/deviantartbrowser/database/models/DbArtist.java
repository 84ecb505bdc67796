package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;

import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;

/**
 * A DbUser read through the artist URI for the user id instead of the user URI.
 */
public class DbArtist extends DbUser {

    public DbArtist(Context context, String userId) {
        super(context, context.getContentResolver().query(DeviantArtProvider.getArtistUri(userId), null, null, null, null));
    }
}
