/*
 * Names the preview table whose rows DbPreview reads through a deviation id; each of the two
 * deviation-id columns holds a JSON array of strings.
 */
package com.caldevel.deviantart.deviantartbrowser.database.contracts;

import android.provider.BaseColumns;

/**
 * SQLite table for the PreviewModel
 */
public class PreviewContract {

    public static abstract class PreviewEntry implements BaseColumns {
        public static final String TABLE_NAME = "preview";

        public static final String COLUMN_NAME_SEED = "seed";
        public static final String COLUMN_NAME_AUTHOR_DEVIATION_IDS = "authordeviationids";
        public static final String COLUMN_NAME_DA_DEVIATION_IDS = "dadeviationids";
        public static final String COLUMN_NAME_AUTHOR_ID = "authorid";
    }
}
