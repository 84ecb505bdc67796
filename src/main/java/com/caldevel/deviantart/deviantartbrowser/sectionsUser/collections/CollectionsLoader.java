/*
 * Background loader that fetches one page of a user's collection folders from the DeviantArt API
 * as a BatchCollections. Its parameters come either from arguments or from a Bundle written by
 * getBundle, which uses the same keys the Bundle constructor reads. The page turns into an offset
 * of page times limit for the request. A load runs when content is marked changed: the argument
 * constructors and loadPage mark it, and onStartLoading forces the load. Failed requests deliver
 * null.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.collections.BatchCollections;

import java.io.IOException;

public class CollectionsLoader extends AsyncTaskLoader<BatchCollections> implements CollectionsParams {
    String username;
    boolean mature;
    /**
     * Zero-based page index; with limit it sets the request offset.
     */
    int page;
    int limit;
    boolean calculateSize;
    boolean extPreload;

    public CollectionsLoader(Context context, String username, boolean calculateSize, boolean extPreload, int limit, boolean showMature) {
        this(context, username, calculateSize, extPreload, 0, limit, showMature);
    }

    public CollectionsLoader(Context context, String username, boolean calculateSize, boolean extPreload, int page, int limit, boolean showMature) {
        super(context);
        this.username = username;
        mature = showMature;
        this.page = page;
        this.limit = limit;
        this.calculateSize = calculateSize;
        this.extPreload = extPreload;
        // Marks content changed so the first onStartLoading triggers a load.
        onContentChanged();
    }

    /**
     * Restores parameters from a Bundle made by getBundle; keys missing from the Bundle read as
     * null, false or 0.
     */
    public CollectionsLoader(Context context, Bundle params) {
        super(context);
        username = params.getString("ARG_USERNAME");
        mature = params.getBoolean("ARG_MATURE");
        page = params.getInt("ARG_PAGE");
        limit = params.getInt("ARG_LIMIT");
        calculateSize = params.getBoolean("ARG_CALCULATE_SIZE");
        extPreload = params.getBoolean("ARG_EXT_PRELOAD");
    }

    /**
     * For page 2 and limit 24 this returns 48, the number of folders to skip.
     */
    protected int getOffset() { return getPage() * limit; }

    /**
     * Key names here must match those read by the Bundle constructor, or a restored loader would
     * get defaults.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_USERNAME", username);
        bundle.putBoolean("ARG_MATURE", mature);
        bundle.putInt("ARG_PAGE", page);
        bundle.putInt("ARG_LIMIT", limit);
        bundle.putBoolean("ARG_CALCULATE_SIZE", calculateSize);
        bundle.putBoolean("ARG_EXT_PRELOAD", extPreload);
        return bundle;
    }

    @Override
    public boolean getCalculateSize() { return calculateSize; }

    @Override
    public boolean getExtPreload() { return extPreload; }

    @Override
    public int getLimit() { return limit; }

    public int getPage() { return page; }

    @Override
    public String getUsername() { return username; }

    public boolean loadMatureContent() { return mature; }

    @Override
    public BatchCollections loadInBackground() {
        DeviantArtApi deviantArtApi = new DeviantArtApi(getContext());
        BatchCollections batch;
        try {
            batch = deviantArtApi.collectionsFolders(getUsername(), getCalculateSize(), getExtPreload(), getOffset(), getLimit(), loadMatureContent());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
            batch = null;
        } catch (OperationCanceledException e) {
            e.printStackTrace();
            batch = null;
        } catch (IOException e) {
            e.printStackTrace();
            batch = null;
        }
        return batch;
    }

    /**
     * Sets the page and marks content changed; the next start of the loader, or the current one if
     * started, fetches that page.
     */
    public void loadPage(int page) {
        this.page = page;
        onContentChanged();
    }

    /**
     * Advances one page from the current index, so from page 0 this requests offset limit.
     */
    public void nextPage() {
        page++;
        loadPage(page);
    }

    @Override
    protected void onStartLoading() {
        // Loads only when content was marked changed, so a restart without a new page does not
        // fetch again.
        if(takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Cancels an in-flight fetch when the loader stops.
        cancelLoad();
    }

    @Override
    public boolean showMature() { return false; }
}
