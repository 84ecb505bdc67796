/*
 * Loads one page of popular deviations from the DeviantArt API, adding a time-window filter to the
 * paging and search settings kept by BrowseDeviationsLoader. The time range is held as a string:
 * the enum constructors convert it with toString, and the shorter constructors fill in page 0.
 * Every constructor chain therefore ends in the full String constructor or in the bundle
 * constructor. getBundle writes the range under the key the bundle constructor reads, so a loader
 * rebuilt from its own bundle keeps the same window.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse.popular;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseDeviationsLoader;

import java.io.IOException;

public class PopularDeviationsLoader extends BrowseDeviationsLoader {

    /**
     * Holds the enum's string form and is passed unchanged to the API call. It is null when the
     * loader is built from a bundle without ARG_TIME_RANGE.
     */
    private String timeRange;

    public PopularDeviationsLoader(Context context, int page, String categoryPath, String query,
                                   DeviantArtApi.TimeRange timeRange, int batchLimit, boolean showMature) {
        // The enum is converted with toString, so a null timeRange throws.
        this(context, page, categoryPath, query, timeRange.toString(), batchLimit, showMature);
    }

    public PopularDeviationsLoader(Context context, int page, String categoryPath, String query,
                                   String timeRange, int batchLimit, boolean showMature) {

        super(context, page, categoryPath, query, batchLimit, showMature);

        this.timeRange = timeRange;
    }

    public PopularDeviationsLoader(Context context, Bundle bundle) {
        super(context, bundle);

        timeRange = bundle.getString("ARG_TIME_RANGE");
    }

    /**
     * Constructor for a first load. It converts the enum, and the String form below supplies page
     * 0.
     */
    public PopularDeviationsLoader(Context context, String categoryPath, String query,
                                   DeviantArtApi.TimeRange timeRange, int batchLimit, boolean showMature) {
        this(context, categoryPath, query, timeRange.toString(), batchLimit, showMature);
    }
    
    public PopularDeviationsLoader(Context context, String categoryPath, String query,
                                   String timeRange, int batchLimit, boolean showMature) {
        this(context, 0, categoryPath, query, timeRange, batchLimit, showMature);
    }

    protected String getTimeRange() {
        return timeRange;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();
        bundle.putString("ARG_TIME_RANGE", timeRange);
        // Writes type value 3, distinct from the value 4 written by NewestDeviationsLoader.
        bundle.putInt("ARG_TYPE", 3);

        return bundle;
    }

    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(getContext());
        BatchDeviations deviations = null;
        // If any of the three caught failures occurs, its stack trace is printed and deviations
        // stays null. That null is still saved and returned.
        try {
            deviations = api.popular(getCategoryPath(), getQuery(), getTimeRange(),
            getOffset(), getBatchLimit(), loadMatureContent());

        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        saveBatch(deviations);

        return deviations;
    }
}
