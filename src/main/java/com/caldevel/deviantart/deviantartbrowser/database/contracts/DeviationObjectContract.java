/*
 * Names the deviationobject table, one row per image source with its size and transparency flag,
 * read by DbDeviationObject; rows are looked up by the BaseColumns _ID.
 */
package com.caldevel.deviantart.deviantartbrowser.database.contracts;

import android.provider.BaseColumns;

/**
 * SQLite table for the DeviationObjectModel
 */
public class DeviationObjectContract {

    public static abstract class DeviationObjectEntry implements BaseColumns {
        public static final String TABLE_NAME = "deviationobject";

        public static final String COLUMN_NAME_DEVIATION_ID = "deviationid";
        public static final String COLUMN_NAME_SRC = "src";
        public static final String COLUMN_NAME_HEIGHT = "height";
        public static final String COLUMN_NAME_WIDTH = "width";
        /**
         * Integer flag; only 1 reads back as transparent.
         */
        public static final String COLUMN_NAME_TRANSPARENCY = "transparency";
    }
}
