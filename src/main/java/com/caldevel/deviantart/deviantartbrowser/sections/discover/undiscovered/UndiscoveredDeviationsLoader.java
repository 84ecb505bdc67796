/*
 * Fetches one batch of undiscovered deviations off the main thread through
 * DeviantArtApi.undiscovered. It uses the category, offset, limit and mature flag held by
 * DiscoverDeviationsLoader. The result, which is null when the request fails, is passed to
 * saveBatch and then returned to the fragment.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverDeviationsLoader;

import java.io.IOException;

public class UndiscoveredDeviationsLoader extends DiscoverDeviationsLoader {

    /**
     * The superclass takes categoryPath before page, so the two are swapped when passed up.
     */
    public UndiscoveredDeviationsLoader(Context ctx, int page, String categoryPath, int batchLimit, boolean loadMatureContent) {
        super(ctx, categoryPath, page, batchLimit, loadMatureContent);
    }

    public UndiscoveredDeviationsLoader(Context ctx, String categoryPath, int batchLimit, boolean loadMatureContent) {
        this(ctx, 0, categoryPath, batchLimit, loadMatureContent);
    }

    public UndiscoveredDeviationsLoader(Context ctx, Bundle args) {
        super(ctx, args);
    }

    @Override
    public Bundle getBundle() {
        Bundle args = super.getBundle();
        // Tags the saved bundle with 1 for this loader; the hot loader writes 0 under the same
        // key.
        args.putInt("ARG_TYPE", 1);
        return args;
    }

    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(this.getContext());
        BatchDeviations result = null;
        // Authentication, cancellation and IO failures are only printed, which leaves result null.
        try {
            result = api.undiscovered(super.getCategoryPath(), super.getOffset(),
                    super.getBatchLimit(), super.loadMatureContent());

        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        super.saveBatch(result);

        return result;
    }
}
