/*
 * Base loader for browse results that adds a search query to the category, page, limit and mature
 * flag kept by its parent. The query travels in the parent's Bundle under its own key, so a loader
 * rebuilt from getBundle gets the same query back.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse;

import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantartbrowser.sections.deviations.DeviationsBatchLoader;

public abstract class BrowseDeviationsLoader extends DeviationsBatchLoader {
    private String query;

    /**
     * Page comes before category here, but after it in the super call.
     */
    public BrowseDeviationsLoader(Context context, int page, String category, String query, int limit, boolean mature) {
        super(context, category, page, limit, mature);
        this.query = query;
    }
    public BrowseDeviationsLoader(Context context, Bundle args) {
        super(context, args);
        // Reads the key that getBundle writes, so getBundle and this constructor round-trip the
        // query.
        this.query = args.getString("ARG_QUERY");
    }

    /**
     * Starts loading from page 0.
     */
    public BrowseDeviationsLoader(Context context, String category, String query, int limit, boolean mature) {
        this(context,0,category,query,limit,mature);
    }

    protected String getQuery(){
        return this.query;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();
        bundle.putString("ARG_QUERY",this.query);
        return bundle;
    }
}
