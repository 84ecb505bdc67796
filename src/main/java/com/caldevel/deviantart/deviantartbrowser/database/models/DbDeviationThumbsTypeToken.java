package com.caldevel.deviantart.deviantartbrowser.database.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// need to create this subclass for the json parsing to work
class DbDeviationThumbsTypeToken extends TypeToken<ArrayList<Integer>> {
    /**
     * Gson reads the ArrayList<Integer> type from the generic superclass. The held deviation does
     * not affect that type.
     */
    final DbDeviation deviation;

    DbDeviationThumbsTypeToken(DbDeviation deviation) {
        this.deviation = deviation;
    }
}
