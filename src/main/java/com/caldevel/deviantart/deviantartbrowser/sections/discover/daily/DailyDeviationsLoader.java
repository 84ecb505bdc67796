/*
 * Fetches the daily deviations on a background thread by calling DeviantArtApi.daily with the
 * mature flag. No category, limit or page reaches that call. Any authentication, cancellation or
 * IO exception is printed and swallowed, so the result is null and saveBatch still gets called
 * with it.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.discover.daily;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.DiscoverDeviationsLoader;

import java.io.IOException;

public class DailyDeviationsLoader extends DiscoverDeviationsLoader {

    //region CONSTRUCTORES

    public DailyDeviationsLoader(Context context, int page, boolean showMature) {
        // The category is null and the limit is 0 because the daily request uses neither.
        super(context, null, page, 0, showMature);
    }

    public DailyDeviationsLoader(Context context, boolean showMature) {
        this(context, 0, showMature);
    }

    public DailyDeviationsLoader(Context context, Bundle bundle) {
        super(context, bundle);
    }

    //endregion

    @Override
    public BatchDeviations loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(getContext());
        BatchDeviations batch = null;

        try {
            // Only the mature flag is passed to the API.
            batch = api.daily(loadMatureContent());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This runs even when batch is still null after an exception.
        saveBatch(batch);

        return batch;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = super.getBundle();
        // Adds an ARG_TYPE entry of 2 on top of what the base loader writes into the state bundle.
        bundle.putInt("ARG_TYPE", 2);
        return bundle;
    }
}
