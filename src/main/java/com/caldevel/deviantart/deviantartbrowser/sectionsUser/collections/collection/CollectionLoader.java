/*
 * Loads one page of deviations from a single collection folder, reusing the paging, parameter
 * storage and batch handling of GalleryLoader and adding the folder id. The folder id is saved
 * with the parent's Bundle and read back by the Bundle constructor under the same key.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.collections.collection;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.gallery.GalleryLoader;

import java.io.IOException;

public class CollectionLoader extends GalleryLoader {
    private String folderId;

    public CollectionLoader(Context context, String folderId, String username, int limit, boolean showMature) {
        this(context, folderId, username, 0, limit, showMature);
    }

    public CollectionLoader(Context context, String folderId, String username, int page, int limit, boolean showMature) {
        super(context, username, page, limit, showMature);
        this.folderId = folderId;
    }

    /**
     * The parent reads its own keys from the Bundle; the folder id uses CollectionFragment's key,
     * matching getBundle.
     */
    public CollectionLoader(Context context, Bundle params) {
        super(context, params);
        folderId = params.getString(CollectionFragment.ARG_FOLDER_ID);
    }

    @Override
    public Bundle getBundle() {
        // Starts from the parent's Bundle so paging and user parameters are kept, then adds the
        // folder id and a type value.
        Bundle params = super.getBundle();
        params.putString(CollectionFragment.ARG_FOLDER_ID, folderId);
        params.putInt("ARG_TYPE", 6);
        return params;
    }

    public String getFolderId() { return folderId; }

    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi deviantArtApi = new DeviantArtApi(getContext());
        BatchDeviations batchDeviations;
        try {
            // Authentication, cancellation and I/O errors each leave the batch null.
            batchDeviations = deviantArtApi.collections(getUsername(), getFolderId(), getOffset(), getRequestLimit(), loadMatureContent());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
            batchDeviations = null;
        } catch (OperationCanceledException e) {
            e.printStackTrace();
            batchDeviations = null;
        } catch (IOException e) {
            e.printStackTrace();
            batchDeviations = null;
        }

        // Passed to saveBatch even when null, before being returned.
        saveBatch(batchDeviations);

        return batchDeviations;
    }
}
