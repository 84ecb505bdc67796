/*
 * Fetches one page of a user's friends from DeviantArtApi on a background thread, keeping a page
 * counter from which the request offset is derived as page times limit; for example, page 2 with
 * limit 20 asks from offset 40. loadPage and nextPage change the page and mark content changed,
 * which starts a new load while the loader is started. getBundle and the bundle constructor save
 * and restore username, page and limit under matching keys.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser.friends;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.friends.FriendsInfo;

import java.io.IOException;

public class FriendsLoader extends AsyncTaskLoader<FriendsInfo> implements FriendParams {
    String username;
    int page;
    int limit;

    public FriendsLoader(Context context, String username, int page, int limit) {
        super(context);

        this.username = username;
        this.page = page;
        this.limit = limit;

        // Marks content as changed so the first onStartLoading forces a load. The bundle
        // constructor skips this, so a restored loader does not refetch its page until asked.
        onContentChanged();
    }

    public FriendsLoader(Context context, Bundle loaderState) {
        super(context);

        this.username = loaderState.getString(FriendsFragment.ARG_USERNAME);
        this.page = loaderState.getInt("ARG_PAGE");
        this.limit = loaderState.getInt(FriendsFragment.ARG_LIMIT);
    }

    public Bundle getBundle() {
        Bundle state = new Bundle();
        state.putString(FriendsFragment.ARG_USERNAME, username);
        state.putInt("ARG_PAGE", page);
        state.putInt(FriendsFragment.ARG_LIMIT, limit);

        return state;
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
    public String getUsername() {
        return username;
    }

    @Override
    public FriendsInfo loadInBackground() {
        DeviantArtApi deviantArtApi = new DeviantArtApi(getContext());

        // Any of the three failures leaves this null; deliverResult then steps the page back.
        FriendsInfo friendsInfo = null;
        try {
            friendsInfo = deviantArtApi.friends(getUsername(), getOffset(), getLimit());
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return friendsInfo;
    }

    public void loadPage(int page) {
        this.page = page;
        onContentChanged();
    }

    public void nextPage() {
        loadPage(page + 1);
    }

    @Override
    public void deliverResult(FriendsInfo data) {
        // A failed page is not counted, so the next nextPage asks for it again.
        if(data == null) {
            // Example: if page 0 fails, the counter goes to -1 and the next nextPage asks for page
            // 0 again.
            page--;
        }
        super.deliverResult(data);
    }



    @Override
    protected void onStartLoading() {
        // Loads only when content changed since the last load, so starting again does not refetch
        // a page already delivered.
        if(takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // A load still in flight is cancelled when the loader stops.
        cancelLoad();
    }
}
