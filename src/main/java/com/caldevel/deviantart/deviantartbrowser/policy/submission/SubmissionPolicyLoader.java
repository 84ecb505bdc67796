/*
 * Fetches the submission policy through DeviantArtApi on a background thread. onStartLoading
 * forces a load only when content is marked changed, so restarting the loader issues no new
 * request; onStopLoading cancels a request still running.
 */
package com.caldevel.deviantart.deviantartbrowser.policy.submission;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.policy.Policy;

import java.io.IOException;

/**
 * Loads the submission policy. The result is null when the request fails.
 */
public class SubmissionPolicyLoader extends AsyncTaskLoader<Policy> {

    public SubmissionPolicyLoader(Context context) {
        super(context);
        // Sets the changed flag once, so the first onStartLoading triggers the only request.
        onContentChanged();
    }

    @Override
    public Policy loadInBackground() {
        Policy policy = null;
        try {
            policy = new DeviantArtApi(getContext()).getSubmissionPolicy();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // None of the three failures reaches the caller; each is logged and the result stays
            // null.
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
