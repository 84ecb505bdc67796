package com.caldevel.deviantart.deviantartbrowser.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper Class that manages DeviantArt Content Provider's database
 */
public class DeviantArtDatabaseHelper extends SQLiteOpenHelper{

    /**
     * Database version
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Name of the database
     */
    public static final String DATABASE_NAME = "deviantart.db";

    /**
     * Class constructor
     * @param context the host context
     */
    public DeviantArtDatabaseHelper(Context context) {
        // Raising DATABASE_VERSION later runs onUpgrade, which discards all cached data.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates all tables used by this provider
     * @param db the host database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY is SQLite's rowid, the value db.insert returns. Remote ids such
        // as deviationid and authorid are plain TEXT with no UNIQUE constraint, so inserting the
        // same one twice stores two rows.
        db.execSQL("CREATE TABLE deviation (" +
                "_id INTEGER PRIMARY KEY," +
                "deviationid TEXT," +
                "printid TEXT," +
                "url TEXT," +
                "title TEXT," +
                "category TEXT," +
                "categorypath TEXT," +
                "isfavourited INTEGER," +
                "isdeleted INTEGER," +
                "authorid TEXT," +
                "ismature INTEGER," +
                "thumbsids TEXT," +
                "contentid TEXT " + ")");
        db.execSQL("CREATE TABLE deviationobject (" +
                "_id INTEGER PRIMARY KEY," +
                "deviationid TEXT," +
                "src TEXT TEXT," +
                "height INTEGER," +
                "width INTEGER," +
                "transparency INTEGER " + ")");
        db.execSQL("CREATE TABLE user (" +
                "_id INTEGER PRIMARY KEY," +
                "authorid TEXT," +
                "profileid TEXT," +
                "type TEXT," +
                "usericon TEXT," +
                "username TEXT " + ")");
        db.execSQL("CREATE TABLE userprofile (" +
                "_id INTEGER PRIMARY KEY," +
                "isuserartist INTEGER," +
                "artistlevel TEXT," +
                "artistespeciality TEXT," +
                "realname TEXT," +
                "tagline TEXT," +
                "website TEXT," +
                "coverphoto TEXT," +
                "profilepic TEXT " + ")");
        db.execSQL("CREATE TABLE preview (" +
                "_id INTEGER PRIMARY KEY," +
                "seed TEXT," +
                "authorid TEXT," +
                "authordeviationids TEXT," +
                "dadeviationids TEXT " + ")");
    }

    /**
     * Handles database downgrades
     * @param db the host database
     * @param oldVersion previous db version
     * @param newVersion new db version
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Downgrades reuse the upgrade path, so any version change, up or down, drops every table
        // and rebuilds it empty. No stored rows are carried over.
        onUpgrade(db,oldVersion,newVersion);
    }

    /**
     * Handles database changes
     * @param db the host database
     * @param oldVersion previous db version
     * @param newVersion new db version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table created in onCreate must also be dropped here. The CREATE TABLE statements
        // have no IF NOT EXISTS, so a table left behind makes onCreate throw.
        db.execSQL("DROP TABLE IF EXISTS " + "deviation");
        db.execSQL("DROP TABLE IF EXISTS " + "deviationobject");
        db.execSQL("DROP TABLE IF EXISTS " + "user");
        db.execSQL("DROP TABLE IF EXISTS " + "userprofile");
        db.execSQL("DROP TABLE IF EXISTS " + "preview");
        onCreate(db);
    }

    /**
     * Reset the database by dropping it and creating it again
     */
    public void reset(){
        // onUpgrade ignores the version numbers, so this simply empties every table on the
        // writable database.
        onUpgrade(this.getWritableDatabase(), DATABASE_VERSION, DATABASE_VERSION);
    }

}
