/*
 * Loads one page of newest deviations from the DeviantArt API in loadInBackground. Paging,
 * category, query, limit and mature settings are held by BrowseDeviationsLoader. This class adds
 * only the API call and its own type value in the saved bundle.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.browse.newest;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sections.browse.BrowseDeviationsLoader;

import java.io.IOException;

public class NewestDeviationsLoader extends BrowseDeviationsLoader {

    public NewestDeviationsLoader(Context context, int page, String categoryPath, String query,
                                  int batchLimit, boolean showMature) {
        super(context, page, categoryPath, query, batchLimit, showMature);
    }

    public NewestDeviationsLoader(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Constructor for a first load: the page is fixed at 0.
     */
    public NewestDeviationsLoader(Context context, String categoryPath, String query,
                                  int batchLimit, boolean showMature) {
        this(context, 0, categoryPath, query, batchLimit, showMature);
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();
        // Writes type value 4, distinct from the value 3 written by PopularDeviationsLoader.
        bundle.putInt("ARG_TYPE", 4);

        return bundle;
    }

    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(getContext());
        BatchDeviations deviations = null;
        // Any of the three caught failures has its stack trace printed and is otherwise swallowed,
        // leaving deviations null. That null is still passed to saveBatch and returned, and the
        // fragment treats it as no page loaded.
        try {
            deviations = api.newest(getCategoryPath(), getQuery(), getOffset(),
                    getBatchLimit(), loadMatureContent());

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
