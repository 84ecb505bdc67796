/*
 * Presents a stored preview row as a Preview. The seed, the author id and two JSON lists of
 * deviation ids are read once in the constructor, and then the cursor is closed. The related
 * deviations and the author are not cached: getMoreFromArtist, getMoreLikeThis and getAuthor each
 * run new provider queries through DbDeviation and DbUser on every call.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.preview.Preview;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.contracts.PreviewContract.PreviewEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DbPreview extends DbObject implements Preview {

    String seed;
    String authorId;
    List<String> authorDeviationIds;
    List<String> daDeviationIds;

        public DbPreview(Context context, Cursor cursor) {
        super(context, cursor, PreviewEntry._ID);

        if (cursor != null) {

            // Cursor is empty
            if (cursor != null && cursor.getCount() < 1) {
                cursor.close();

                // Cursor has data
            } else {

                seed = cursor.getString(cursor.getColumnIndexOrThrow(PreviewEntry.COLUMN_NAME_SEED));
                authorId = cursor.getString(cursor.getColumnIndexOrThrow(PreviewEntry.COLUMN_NAME_AUTHOR_ID));

                Gson gson = new Gson();
                // One string-list type serves both JSON columns; the TypeToken subclass keeps
                // ArrayList<String> available to Gson at runtime.
                Type type = new DbPreviewListTypeToken(this).getType();
                String authorDeviationIdsJson = cursor.getString(cursor.getColumnIndexOrThrow(PreviewEntry.COLUMN_NAME_AUTHOR_DEVIATION_IDS));
                // For example ["a","b"] gives two ids, which getMoreFromArtist turns into two
                // DbDeviation queries.
                authorDeviationIds = gson.fromJson(authorDeviationIdsJson, type);
                String daDeviationIdsJson = cursor.getString(cursor.getColumnIndexOrThrow(PreviewEntry.COLUMN_NAME_DA_DEVIATION_IDS));
                daDeviationIds = gson.fromJson(daDeviationIdsJson, type);

                cursor.close();
            }
        }
    }

    /**
     * Looks up the preview through the deviation-preview URI for this deviation id, not by the
     * preview's own row id.
     */
    public DbPreview(Context context, String deviationId) {
        this(context, context.getContentResolver().query(DeviantArtProvider.getDeviationPreviewUri(deviationId), null, null, null, null));
    }

    @Override
    public User getAuthor() {
        return new DbUser(context, authorId);
    }

    @Override
    public List<Deviation> getMoreFromArtist() {
        List<Deviation> moreFromArtist = new ArrayList<>();

        // A list left null by an empty row or a null JSON column produces an empty result rather
        // than an exception.
        if (authorDeviationIds != null) {
            for (String deviationId : authorDeviationIds) {
                moreFromArtist.add(new DbDeviation(getContext(), deviationId));
            }
        }

        return moreFromArtist;
    }

    @Override
    public List<Deviation> getMoreLikeThis() {
        List<Deviation> moreLikeThis = new ArrayList<>();

        if (daDeviationIds != null) {
            for (String deviationId : daDeviationIds) {
                // Results keep the stored id order with one query per id, so duplicate ids give
                // duplicate entries.
                moreLikeThis.add(new DbDeviation(getContext(), deviationId));
            }
        }

        return moreLikeThis;
    }

    @Override
    public String getSeed() {
        return seed;
    }
}
