package com.caldevel.deviantart.deviantartbrowser.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Content Provider that handles application's database
 */
public class DeviantArtProvider extends ContentProvider {

    /**
     * Authority constant value
     */
    public static final String AUTHORITY = "com.caldevel.deviantart.browser.provider";


    /**
     * Path of a deviation
     */
    public static final String DEVIATION_PATH = "deviation";
    /**
     * URI of a deviation
     */
    public static final Uri DEVIATION_URI = Uri.parse("content://" + AUTHORITY + "/"
            + DEVIATION_PATH);
    /**
     * Path of a deviation object
     */
    public static final String OBJECT_PATH = "object";
    /**
     * URI of a deviation object
     */
    public static final Uri OBJECT_URI = Uri.parse("content://" + AUTHORITY + "/"
            + OBJECT_PATH);
    /**
     * Path of a user
     */
    public static final String USER_PATH = "user";
    /**
     * URI of a user
     */
    public static final Uri USER_URI= Uri.parse("content://" + AUTHORITY + "/"
            + USER_PATH);
    /**
     * Path of user artist
     */
    public static final String ARTIST_PATH = "artist";
    /**
     * URI of user artist
     */
    public static final Uri ARTIST_URI= Uri.parse("content://" + AUTHORITY + "/"
            + ARTIST_PATH);
    /**
     * Path of user profile
     */
    public static final String USER_PROFILE_PATH = "profile";
    /**
     * URI of user profile
     */
    public static final Uri USER_PROFILE_URI= Uri.parse("content://" + AUTHORITY + "/"
            + USER_PROFILE_PATH);
    /**
     * Path of deviation previews
     */
    public static final String DEVIATION_PREVIEW_PATH = "preview";
    /**
     * URI of deviation previews
     */
    public static final Uri DEVIATION_PREVIEW_URI= Uri.parse("content://" + AUTHORITY + "/"
            + DEVIATION_PREVIEW_PATH);
    /**
     * Path of share image path
     */
    public static final String SHARE_IMAGE_PATH = "image";
    /**
     * URI of share image
     */
    public static final Uri SHARE_IMAGE_URI= Uri.parse("content://" + AUTHORITY+"/"
            + SHARE_IMAGE_PATH);

    /**
     * Returns URI of a deviation
     * @param deviationId deviation's remote id
     * @return deviation's URI
     */
    public static Uri getDeviationUri(String deviationId) {
        return Uri.parse("content://" + AUTHORITY + "/" + DEVIATION_PATH + "/" + deviationId);
    }

    /**
     * Returns URI of a deviation object
     * @param id deviation's local id
     * @return deviation object's URI
     */
    public static Uri getDeviationObjectUri(int id){
        return Uri.parse("content://" + AUTHORITY + "/" + OBJECT_PATH + "/" + id);
    }

    /**
     * Returns URI of a user
     * @param authorId user's remote id
     * @return user's URI
     */
    public static Uri getUserUri(String authorId) {
        return Uri.parse("content://" + AUTHORITY + "/" + USER_PATH + "/" + authorId);
    }

    /**
     * Returns URI or a user artist
     * @param username user's username
     * @return artist URI
     */
    public static Uri getArtistUri(String username) {
        // Same rule as for deviation ids: a username containing "/" yields a URI the matcher
        // rejects.
        return Uri.parse("content://" + AUTHORITY + "/" + ARTIST_PATH + "/" + username);
    }

    /**
     * Returns URI of a user profile
     * @param id user's local id
     * @return user profile URI
     */
    public static Uri getUserProfileUri(int id) {
        return Uri.parse("content://" + AUTHORITY + "/" + USER_PROFILE_PATH + "/" + id);
    }

    /**
     * Returns URI of a deviation preview
     * @param seed seed used to get previews
     * @return deviation preview URI
     */
    public static Uri getDeviationPreviewUri(String seed) {
        return Uri.parse("content://" + AUTHORITY + "/" + DEVIATION_PREVIEW_PATH + "/" + seed);
    }

    /**
     * Returns URI of a share image
     * @param id image's id to share
     * @return image's URI
     */
    public static Uri getShareImageUri(long id) {
        return Uri.parse("content://" + AUTHORITY + "/" + SHARE_IMAGE_PATH + "/" + id);
    }

    //URIs matcher IDs

    private static final int DEVIATIONS = 10;
    private static final int DEVIATION_ID = 20;
    private static final int USERS = 30;
    private static final int USER_AUTHOR_ID = 40;
    private static final int OBJECTS = 50;
    private static final int OBJECT_ID = 60;
    private static final int PROFILES = 70;
    private static final int PROFILE_ID = 80;
    private static final int PREVIEWS = 90;
    private static final int PREVIEW_SEED = 100;
    private static final int ARTISTS = 110;
    private static final int ARTIST_USERNAME = 120;
    private static final int SHARE_IMAGE_ID = 130;

    //Helper objects
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DeviantArtDatabaseHelper databaseHelper;

    static{
        uriMatcher.addURI(AUTHORITY, DEVIATION_PATH, DEVIATIONS);
        uriMatcher.addURI(AUTHORITY, DEVIATION_PATH + "/*", DEVIATION_ID);
        uriMatcher.addURI(AUTHORITY, USER_PATH, USERS);
        uriMatcher.addURI(AUTHORITY, USER_PATH + "/*", USER_AUTHOR_ID);
        uriMatcher.addURI(AUTHORITY, OBJECT_PATH, OBJECTS);
        uriMatcher.addURI(AUTHORITY, OBJECT_PATH + "/#", OBJECT_ID);
        uriMatcher.addURI(AUTHORITY, USER_PROFILE_PATH, PROFILES);
        uriMatcher.addURI(AUTHORITY, USER_PROFILE_PATH + "/#", PROFILE_ID);
        uriMatcher.addURI(AUTHORITY, ARTIST_PATH, ARTISTS);
        uriMatcher.addURI(AUTHORITY, ARTIST_PATH + "/*", ARTIST_USERNAME);
        uriMatcher.addURI(AUTHORITY, DEVIATION_PREVIEW_PATH, PREVIEWS);
        uriMatcher.addURI(AUTHORITY, DEVIATION_PREVIEW_PATH + "/*", PREVIEW_SEED);
        uriMatcher.addURI(AUTHORITY, SHARE_IMAGE_PATH + "/#", SHARE_IMAGE_ID);
    }

    /**
     * Deletes an object of the database
     * @param uri object's URI
     * @param selection database selection
     * @param selectionArgs database selection arguments
     * @return number of deleted rows
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (uriType) {
            case DEVIATIONS:
                count = db.delete("deviation", selection, selectionArgs);
                break;
            case DEVIATION_ID:
                // Single-item URIs ignore the caller's selection and selectionArgs. The key comes
                // from the last path segment and is bound as an argument.
                count = db.delete("deviation",
                        "deviationid=?", new String[]{uri.getLastPathSegment()});
                break;
            case OBJECTS:
                count = db.delete("deviationobject", selection, selectionArgs);
                break;
            case OBJECT_ID:
                count = db.delete("deviationobject",
                        "_id=" + uri.getLastPathSegment(), null);
                break;
            case USERS:
                count = db.delete("user", selection, selectionArgs);
                break;
            case USER_AUTHOR_ID:
                count = db.delete("user",
                        "authorid=?", new String[]{uri.getLastPathSegment()});
                break;
            case PROFILES:
                count = db.delete("userprofile", selection, selectionArgs);
                break;
            case PROFILE_ID:
                count = db.delete("userprofile",
                        "_id=" + uri.getLastPathSegment(), null);
                break;
            case ARTISTS:
                count = db.delete("user", selection, selectionArgs);
                break;
            case ARTIST_USERNAME:
                count = db.delete("user",
                        "username=?", new String[]{uri.getLastPathSegment()});
                break;
            case PREVIEW_SEED:
                count = db.delete("preview", "seed=?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are notified even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns type of an object in content provider
     * @param uri object's URI
     * @return always null
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts an object into the database
     * @param uri table's URI
     * @param values values to insert
     * @return path and row id of the inserted object
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only collection URIs are accepted here; any URI ending in an id throws.
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        long id;
        String path;
        switch (uriType) {
            case DEVIATIONS:

                // SQLiteDatabase.insert returns -1 when the row cannot be written, and that value
                // still goes into the returned path.
                id = db.insert("deviation", null, values);
                path = DEVIATION_PATH;
                break;
            case USERS:

                id = db.insert("user", null, values);
                path = USER_PATH;
                break;
            case OBJECTS:

                id = db.insert("deviationobject", null, values);
                path = OBJECT_PATH;
                break;
            case PROFILES:

                id = db.insert("userprofile", null, values);
                path = USER_PROFILE_PATH;
                break;
            case PREVIEWS:

                id = db.insert("preview", null, values);
                path = DEVIATION_PREVIEW_PATH;
                break;
            // Artists and users share the user table. The two paths differ only in the column
            // single rows are matched on, username or authorid.
            case ARTISTS:
                id = db.insert("user", null, values);
                path = ARTIST_PATH;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The result holds only path and row id, for example "deviation/42", with no scheme or
        // authority.
        return Uri.parse(path + "/" + id);
    }

    /**
     * Initialises content provider
     * @return provider initialised or not
     */
    @Override
    public boolean onCreate() {
        // Building the helper does not open the database file. Tables are created on the first
        // getReadableDatabase or getWritableDatabase call.
        databaseHelper = new DeviantArtDatabaseHelper(getContext());
        return true;
    }

    /**
     * Returns file descriptor of the selected object
     * @param uri object's URI
     * @param mode mode used to open file
     * @return selected object's file descriptor
     * @throws FileNotFoundException the requested file does not exist
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor fileDescriptor;
        switch (uriMatcher.match(uri)) {
            case SHARE_IMAGE_ID:
                // "/#" admits only digits, but more than 19 of them overflow a long and parseLong
                // throws NumberFormatException.
                long id = Long.parseLong(uri.getLastPathSegment());
                // The requested mode is not used for share images; the file is always opened
                // read-only.
                fileDescriptor = openImageFile(id);
                break;
            default:
                // For any URI without its own case, the base ContentProvider implementation throws
                // FileNotFoundException.
                fileDescriptor = super.openFile(uri, mode);
                break;
        }
        return fileDescriptor;
    }

    /**
     * Grants access to an image in order to be shared
     * @param id image's id
     * @return file descriptor of the selected image
     * @throws FileNotFoundException the requested file does not exist
     */
    private ParcelFileDescriptor openImageFile(long id) throws FileNotFoundException {
        // Resolves to the same file ShareContent wrote, for example id 1700000000000 gives
        // files/image/1700000000000.jpg. A missing file surfaces as FileNotFoundException from
        // open.
        File f = ShareContent.getAlbum(getContext());
        String fileName=ShareContent.getFileName(id);
        File file = new File(f, fileName);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Queries database
     * @param uri content provider's URI
     * @param projection projection needed in the query
     * @param selection selection needed in the query
     * @param selectionArgs selection arguments needed in the query
     * @param sortOrder sort order used in the query
     * @return the selected cursor
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor;
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case DEVIATIONS:
                queryBuilder.setTables("deviation");
                break;
            case DEVIATION_ID:
                queryBuilder.setTables("deviation");
                queryBuilder.appendWhere("deviationid=");
                // appendWhereEscapeString quotes the segment as an SQL literal, so an id
                // containing quotes cannot change the clause.
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            case OBJECTS:
                queryBuilder.setTables("deviationobject");
                break;
            case OBJECT_ID:
                queryBuilder.setTables("deviationobject");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case USERS:
                queryBuilder.setTables("user");
                break;
            case USER_AUTHOR_ID:
                queryBuilder.setTables("user");
                queryBuilder.appendWhere("authorid=");
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            case PROFILES:
                queryBuilder.setTables("userprofile");
                break;
            case PROFILE_ID:
                queryBuilder.setTables("userprofile");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case ARTISTS:
                queryBuilder.setTables("user");
                break;
            case ARTIST_USERNAME:
                queryBuilder.setTables("user");
                queryBuilder.appendWhere("username=");
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            case PREVIEW_SEED:
                queryBuilder.setTables("preview");
                queryBuilder.appendWhere("seed=");
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // The caller's selection is ANDed with any clause appended above. No GROUP BY or HAVING is
        // ever applied.
        cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so a notifyChange from insert, update or delete on the same
        // URI tells its observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }


    /**
     * Updates an object of the database
     * @param uri object's URI
     * @param values values to update
     * @param selection database selection
     * @param selectionArgs database selection arguments
     * @return number of updated rows
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (uriType) {
            case DEVIATIONS:
                count = db.update("deviation", values, selection, selectionArgs);
                break;
            case DEVIATION_ID:
                // Update mirrors delete, applying the same key column for each single-item URI.
                count = db.update("deviation", values,
                        "deviationid=?", new String[]{uri.getLastPathSegment()});
                break;
            case OBJECTS:
                count = db.update("deviationobject", values, selection, selectionArgs);
                break;
            case OBJECT_ID:
                count = db.update("deviationobject", values,
                        "_id=" + uri.getLastPathSegment(),null);
                break;
            case USERS:
                count = db.update("user", values, selection, selectionArgs);
                break;
            case USER_AUTHOR_ID:
                count = db.update("user", values,
                        "authorid=?", new String[]{uri.getLastPathSegment()});
                break;
            case PROFILES:
                count = db.update("userprofile", values, selection, selectionArgs);
                break;
            case PROFILE_ID:
                count = db.update("userprofile", values,
                        "_id=" + uri.getLastPathSegment(), null);
                break;
            case ARTISTS:
                count = db.update("user", values, selection, selectionArgs);
                break;
            case ARTIST_USERNAME:
                count = db.update("user", values,
                        "username=?", new String[]{uri.getLastPathSegment()});
                break;
            case PREVIEW_SEED:
                count = db.update("preview", values,
                        "seed=?", new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
