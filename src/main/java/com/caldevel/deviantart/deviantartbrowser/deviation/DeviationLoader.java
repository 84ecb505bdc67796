/*
 * Background loader that returns one deviation. It reads the local cache through DeviantArtData
 * first and calls the API only on a miss, writing a fetched result back to the cache. A load runs
 * only after a content change, which the constructor marks so that the first start loads.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;

import java.io.IOException;

/**
 * Loads one deviation by id. The cached copy is used when there is one; otherwise the deviation is
 * fetched and cached. A change written to the cache (the favourite flag) shows on the next load,
 * which onContentChanged starts.
 */
public class DeviationLoader extends AsyncTaskLoader<Deviation> {

    /**
     * Fixed for the loader's life; a different deviation needs a new loader.
     */
    private String deviationId;

    public DeviationLoader(Context context, String deviationId) {
        super(context);

        this.deviationId = deviationId;

        // Marks content as changed so the first onStartLoading forces a load.
        onContentChanged();
    }

    /**
     * Blocking API fetch; an authentication, cancellation or network failure is printed and
     * becomes null.
     */
    private Deviation fetchDeviation() {
        Deviation deviation = null;
        DeviantArtApi api = new DeviantArtApi(getContext());

        try {
            deviation = api.deviation(deviationId);
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return deviation;
    }

    @Override
    public Deviation loadInBackground() {
        DeviantArtData data = new DeviantArtData(getContext());
        Deviation deviation = data.getDeviation(deviationId);

        // A deviation not in the cache reads back with a null id. A failed fetch gives null, which
        // is not cached.
        if (deviation.getDeviationId() == null) {
            deviation = fetchDeviation();
            if (deviation != null) {
                data.saveOrUpdateDeviation(deviation);
            }
        }

        return deviation;
    }

    @Override
    protected void onStartLoading() {
        // takeContentChanged also clears the flag, so a restart without a new change does not
        // reload.
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // A load still running when the loader stops is cancelled and its result dropped.
        cancelLoad();
    }
}
