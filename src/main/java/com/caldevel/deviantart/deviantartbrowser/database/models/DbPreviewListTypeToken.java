package com.caldevel.deviantart.deviantartbrowser.database.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// need to create this subclass for the json parsing to work
class DbPreviewListTypeToken extends TypeToken<ArrayList<String>> {
    /**
     * Gson reads the ArrayList<String> type from the generic superclass. The held preview does not
     * change it.
     */
    final DbPreview preview;

    DbPreviewListTypeToken(DbPreview preview) {
        this.preview = preview;
    }
}
