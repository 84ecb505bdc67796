/*
 * Fetches the terms of service through DeviantArtApi on a background thread. A load runs only when
 * the content-changed flag is set, which the constructor does once, and stopping the loader
 * cancels any load still in flight.
 */
package com.caldevel.deviantart.deviantartbrowser.policy.tos;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.policy.Policy;

import java.io.IOException;

/**
 * Loads the terms of service. The result is null when the request fails.
 */
public class TosLoader extends AsyncTaskLoader<Policy> {

    public TosLoader(Context context) {
        super(context);
        // The only place the flag is set here, so later starts make no new request.
        onContentChanged();
    }

    @Override
    public Policy loadInBackground() {
        Policy policy = null;
        try {
            policy = new DeviantArtApi(getContext()).getTermsOfService();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Each caught failure is just logged, leaving the returned policy null.
            e.printStackTrace();
        }
        return policy;
    }

    @Override
    protected void onStartLoading() {
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
