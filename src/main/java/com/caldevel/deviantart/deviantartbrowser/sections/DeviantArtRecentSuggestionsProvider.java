/*
 * Stores recent search queries for search suggestions. SearchActivity must pass these same
 * AUTHORITY and MODE values to SearchRecentSuggestions.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.content.SearchRecentSuggestionsProvider;

public class DeviantArtRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "com.caldevel.deviantart.deviantartbrowser.suggestionsProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public DeviantArtRecentSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
