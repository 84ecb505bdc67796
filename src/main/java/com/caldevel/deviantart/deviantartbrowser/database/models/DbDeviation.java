/*
 * Presents a stored deviation row as a Deviation by copying its columns into fields once, in the
 * constructor, from a cursor that DbObject has already moved to its first row. Related data is not
 * loaded up front: getAuthor, getContent and getThumbs each run a fresh content-resolver query
 * through DbUser or DbDeviationObject on every call, using the ids kept here. Members of Deviation
 * with no column in the table return null, false or 0. Any non-null cursor passed in is closed,
 * whether or not it holds a row.
 */
package com.caldevel.deviantart.deviantartbrowser.database.models;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationObject;
import com.caldevel.deviantart.deviantart.models.deviation.DeviationStats;
import com.caldevel.deviantart.deviantart.models.deviation.UserDaily;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtProvider;
import com.caldevel.deviantart.deviantartbrowser.database.contracts.DeviationContract.DeviationEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DbDeviation extends DbObject implements Deviation {


    String deviationId;
    String printId;
    String url;
    String title;
    String category;
    String categoryPath;
    boolean isFavourited;
    boolean isDeleted;
    String authorId;
    boolean isMature;
    int contentId;
    /**
     * Row ids of deviationobject rows parsed from the thumbsids JSON; this stays null for an empty
     * row or when Gson returns null for the column text.
     */
    List<Integer> thumbsIds;

    //region CONSTRUCTORS
    public DbDeviation(Context context, Cursor cursor) {
        // DbObject moves a non-empty cursor to its first row, so the column reads below only work
        // because they run after this call.
        super(context, cursor, DeviationEntry._ID);

        if (cursor != null) {

            // Cursor is empty
            if (cursor != null && cursor.getCount() < 1) {
                // An empty result leaves every field at its default (null strings, false, 0), so
                // the getters return those values and getThumbs returns an empty list.
                cursor.close();

                // Cursor has data
            } else {

                deviationId = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_DEVIATION_ID));
                printId = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_PRINT_ID));
                url = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_URL));
                title = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_TITLE));
                category = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_CATEGORY));
                categoryPath = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_CATEGORY_PATH));
                // Flags are stored as integers; only 1 becomes true, so 0 or 2 both read as false.
                isFavourited = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_IS_FAVOURITED)) == 1;
                isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_IS_DELETED)) == 1;
                authorId = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_AUTHOR_ID));
                isMature = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_IS_MATURE)) == 1;
                contentId = cursor.getInt(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_CONTENT_ID));
                String thumbsIdsJson = cursor.getString(cursor.getColumnIndexOrThrow(DeviationEntry.COLUMN_NAME_THUMBS_IDS));
                // The TypeToken subclass keeps the ArrayList<Integer> element type available at
                // runtime, which Gson needs to build a list of Integer values.
                Type type = new DbDeviationThumbsTypeToken(this).getType();
                // For example the text [12,15] yields a two-element list, which getThumbs turns
                // into two DbDeviationObject queries.
                thumbsIds = new Gson().fromJson(thumbsIdsJson, type);

                cursor.close();
            }
        }
    }

    /**
     * Queries the provider's deviation URI for this id; the resulting cursor is then read and
     * closed by the cursor constructor.
     */
    public DbDeviation(Context context, String deviationId) {
        this(context, context.getContentResolver().query(DeviantArtProvider.getDeviationUri(deviationId), null, null, null, null));
    }
    //endregion

    @Override
    public boolean areCommentsAllowed() {
        return false;
    }

    @Override
    public User getAuthor() {
        // Each call runs a new user query with the stored author id; a null authorId is passed on
        // unchanged.
        return new DbUser(context, authorId);
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getCategoryPath() {
        return categoryPath;
    }

    @Override
    public DeviationObject getContent() {
        // contentId is 0 when the row was empty, and that 0 is still used for the deviationobject
        // lookup.
        return new DbDeviationObject(getContext(), contentId);
    }

    @Override
    public UserDaily getDailyDeviation() {
        return null;
    }

    @Override
    public String getDeviationId() {
        return deviationId;
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public String getErrorDescription() {
        return null;
    }

    @Override
    public String getExcerpt() {
        return null;
    }

    @Override
    public DeviationObject getFlash() {
        return null;
    }

    @Override
    public DeviationObject getPreview() {
        return null;
    }

    @Override
    @Nullable
    public String getPrintId() {
        return printId;
    }

    @Override
    public int getPublishedTime() {
        return 0;
    }

    @Override
    public DeviationStats getStats() {
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public List<DeviationObject> getThumbs() {
        // Builds a new list on every call, with one DbDeviationObject query per stored id, in the
        // stored order.
        List<DeviationObject> thumbs = new ArrayList<>();
        if (thumbsIds != null) {
            for (Integer thumbId : thumbsIds) {
                thumbs.add(new DbDeviationObject(getContext(), thumbId));
            }
        }

        return thumbs;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean hasExpiredToken() {
        return false;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean isDownloadable() {
        return false;
    }

    @Override
    public boolean isFavourited() {
        return isFavourited;
    }

    @Override
    public boolean isMature() {
        return isMature;
    }

    /**
     * Returns false whether or not a row was found, so this flag cannot distinguish loaded from
     * empty objects.
     */
    @Override
    public boolean isValidResponse() {
        return false;
    }

    @Override
    public void updateAuthor(User author) {
        // Only the id is kept; the next getAuthor call reloads the user from the database rather
        // than returning the object passed here.
        this.authorId = author.getUserId();
    }
}
