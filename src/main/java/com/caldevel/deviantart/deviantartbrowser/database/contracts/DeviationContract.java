/*
 * Names the deviation table and its columns so that the provider side and DbDeviation use the same
 * strings. The _ID column inherited from BaseColumns is the row id that DbObject reads into
 * databaseObjectId.
 */
package com.caldevel.deviantart.deviantartbrowser.database.contracts;

import android.provider.BaseColumns;

/**
 * SQLite table for the DeviationModel
 */
public class DeviationContract {

    public static abstract class DeviationEntry implements BaseColumns {
        public static final String TABLE_NAME = "deviation";

        public static final String COLUMN_NAME_DEVIATION_ID = "deviationid";
        public static final String COLUMN_NAME_PRINT_ID = "printid";
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_CATEGORY_PATH = "categorypath";
        /**
         * Stored as an integer flag; DbDeviation treats exactly 1 as true and any other value as
         * false.
         */
        public static final String COLUMN_NAME_IS_FAVOURITED = "isfavourited";
        public static final String COLUMN_NAME_IS_DELETED = "isdeleted";
        public static final String COLUMN_NAME_AUTHOR_ID = "authorid";
        public static final String COLUMN_NAME_IS_MATURE = "ismature";
        public static final String COLUMN_NAME_CONTENT_ID = "contentid";
        /**
         * Holds a JSON array of integer row ids of deviationobject rows, which DbDeviation parses
         * with Gson.
         */
        public static final String COLUMN_NAME_THUMBS_IDS = "thumbsids";
    }
}
