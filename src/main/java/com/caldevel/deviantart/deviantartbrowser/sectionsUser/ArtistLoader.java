/*
 * Loads a User for one artist name on a background thread: the local database first, then the
 * network when the cached record is incomplete, or a placeholder DummyUser for the default
 * account. Because the constructor marks content as changed, the first onStartLoading forces a
 * load, and onStopLoading cancels any load in progress.
 */
package com.caldevel.deviantart.deviantartbrowser.sectionsUser;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.user.User;
import com.caldevel.deviantart.deviantart.models.user.UserProfile;
import com.caldevel.deviantart.deviantart.models.user.WhoIsResponse;
import com.caldevel.deviantart.deviantartbrowser.database.DeviantArtData;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ArtistLoader extends AsyncTaskLoader<User> {

    private String artistName;

    public ArtistLoader(Context context, String artistName) {
        super(context);

        this.artistName = artistName;

        // Sets the flag that takeContentChanged in onStartLoading consumes; without it the loader
        // would never start a load.
        onContentChanged();
    }

    private void cacheUser(User user) {
        // A null user from a failed fetch is not cached. A user without a profile is cached
        // without one.
        if (user != null) {
            UserProfile profile = user.getProfile();
            if (profile != null)
                profile.getProfilePic();

            DeviantArtData data = new DeviantArtData(getContext());
            data.saveUser(user);
        }
    }

    private boolean isNotDefaultAccount() {
        Account defaultAccount = DeviantArt.getDefaultAccount(getContext());
        return !DeviantArt.isDefaultAccount(getContext(), defaultAccount);
    }

    private User loadCachedArtist() {
        DeviantArtData data = new DeviantArtData(getContext());
        return data.getArtist(artistName);
    }

    /**
     * Sends a one-name whoIs request and returns the first user; an empty list, a null response or
     * any of the three exceptions yields null.
     */
    private User fetchArtist() {
        User user = null;
        DeviantArtApi api = new DeviantArtApi(getContext());

        try {
            List<String> names = Arrays.asList(artistName);
            WhoIsResponse whoIsResponse = api.whoIs(names);

            if (whoIsResponse != null) {
                if (whoIsResponse.getUsers().size() > 0)
                    user = whoIsResponse.getUsers().get(0);
            }

        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return user;
    }

    @Override
    public User loadInBackground() {
        User user = loadCachedArtist();

        // A cached record is used only when it has an id, a profile and a profile picture with a
        // source; if any of these is missing, the record is replaced.
        if(user == null
                || user.getUserId() == null
                || user.getProfile() == null
                || user.getProfile().getProfilePic() == null
                || user.getProfile().getProfilePic().getContent().getSrc() == null ) {
            if(!isNotDefaultAccount()) {
                // The placeholder is returned without being cached, so the next load checks again.
                user = new DummyUser(artistName);
            } else {
                user = fetchArtist();
                cacheUser(user);
            }
        }

        return user;
    }

    @Override
    protected void onStartLoading() {
        // Loads only when content was marked changed, so a restart after a finished load delivers
        // no new load.
        if (takeContentChanged())
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
