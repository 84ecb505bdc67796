/*
 * Fetches one page of a deviation's comments on a background thread, keeping the deviation id,
 * page index and page size. Each load requests offset page times limit, so page 2 with a limit of
 * 25 asks for comments from 50 onward. loadPage and nextPage change the page and flag content as
 * changed. That starts a fetch at once if the loader is started, or at the next onStartLoading
 * otherwise. getBundle writes the same three keys that the bundle constructor reads.
 */
package com.caldevel.deviantart.deviantartbrowser.deviation.sections.comments;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.comments.BatchComments;

import java.io.IOException;

public class DeviationCommentsLoader extends AsyncTaskLoader<BatchComments> implements BatchCommentsParams {
    private String deviationId;
    private int page;
    private int limit;

    public DeviationCommentsLoader(Context context, Bundle args) {
        super(context);
        this.deviationId = args.getString("ARG_DEVIATION_ID");
        this.page = args.getInt("ARG_PAGE");
        this.limit = args.getInt("ARG_LIMIT");
    }

    public DeviationCommentsLoader(Context context, String deviationId, int page, int limit) {
        super(context);

        this.deviationId = deviationId;
        this.page = page;
        this.limit = limit;

        // Flags content as changed so that the first onStartLoading sees takeContentChanged as
        // true and fetches the given page.
        onContentChanged();
    }

    public Bundle getBundle() {
        Bundle args = new Bundle();
        args.putString("ARG_DEVIATION_ID", deviationId);
        args.putInt("ARG_PAGE", page);
        args.putInt("ARG_LIMIT", limit);
        return args;
    }

    @Override
    public String getDeviationId() {
        return deviationId;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getOffset() {
        return page * limit;
    }

    @Override
    public BatchComments loadInBackground() {
        DeviantArtApi api = new DeviantArtApi(getContext());
        BatchComments comments = null;
        try {
            // Any of the three exceptions is printed and null is returned, which the fragment
            // treats as no new comments.
            comments = api.deviationComments(getDeviationId(), getOffset(), getLimit());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return comments;
    }

    public void loadPage(int page) {
        this.page = page;
        onContentChanged();
    }

    public void nextPage() {
        loadPage(page+1);
    }

    @Override
    protected void onStartLoading() {
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

}
