/*
 * Fetches one page of a user's gallery through DeviantArtApi.gallery, turning the page number into
 * an offset with getOffset and using limit as the page size. It can be built from explicit values
 * or from a Bundle; getBundle adds username, limit and type 5 to the base loader's bundle, and the
 * Bundle constructor reads the same keys back. Whatever the request returns is handed to saveBatch
 * before being returned.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchLoader;

import java.io.IOException;

/**
 * Loads one page of a user's gallery. getBundle carries the username and limit, so
 * DeviationBatchLoaderFactory can rebuild it.
 */
public class GalleryLoader extends DeviationsBaseBatchLoader {
    /**
     * The Bundle constructor and getBundle must use these same keys; all other state goes through
     * super.getBundle and super(context, args).
     */
    private static final String ARG_USERNAME = "ARG_USERNAME";
    private static final String ARG_LIMIT = "ARG_LIMIT";

    private String username;
    private int limit;

    /**
     * Starts at page 0.
     */
    public GalleryLoader(Context context, String username, int limit, boolean showMature) {
        this(context, username, 0, limit, showMature);
    }

    public GalleryLoader(Context context, String username, int page, int limit, boolean showMature) {
        super(context, page, showMature);
        this.username = username;
        this.limit = limit;
    }

    /**
     * Reads the keys getBundle writes. As with every Bundle-built loader, nothing loads until a
     * page is asked for.
     */
    public GalleryLoader(Context context, Bundle args) {
        // The base constructor reads its own keys first; a missing username then reads as null and
        // a missing limit as 0.
        super(context, args);
        username = args.getString(ARG_USERNAME);
        limit = args.getInt(ARG_LIMIT);
    }

    @Override
    public Bundle getBundle() {
        // Starts from the base bundle so its keys are kept and the gallery keys sit beside them.
        Bundle args = super.getBundle();
        args.putString(ARG_USERNAME, username);
        args.putInt(ARG_LIMIT, limit);
        // Type 5 marks a gallery bundle; CollectionLoader replaces it with 6.
        args.putInt("ARG_TYPE", 5);
        return args;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Pages are zero-based: page 2 with a limit of 20 gives offset 40.
     */
    protected int getOffset() {
        return getPage() * limit;
    }

    /**
     * getOffset uses the limit field directly, so a subclass overriding this method changes the
     * request size but not the step between pages.
     */
    protected int getRequestLimit() {
        return limit;
    }

    /**
     * Returns null when authentication fails, the request is cancelled or I/O fails.
     */
    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(getContext());
        BatchDeviations batchDeviations = null;
        try {
            // With a limit of 0, as from a bundle missing ARG_LIMIT, every page has offset 0 and
            // asks for 0 items.
            batchDeviations = api.gallery(getUsername(), getOffset(), getRequestLimit(), loadMatureContent());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        saveBatch(batchDeviations);

        return batchDeviations;
    }
}
