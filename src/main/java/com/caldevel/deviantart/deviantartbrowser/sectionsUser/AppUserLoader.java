/*
 * Looks up the account DeviantArt.getDefaultAccount returns and fetches its user with whoAmI on a
 * background thread, skipping the request when isDefaultAccount reports that account as the
 * default one. A load starts only when content is marked changed, and stopping cancels a load in
 * progress.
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

import java.io.IOException;

/**
 * Loads the signed-in user, with the profile, for the drawer header. On the default account, or
 * when the request fails, the result is null, which the header shows as signed out.
 */
public class AppUserLoader extends AsyncTaskLoader<User> {

    public AppUserLoader(Context context) {
        super(context);
        // Marks content as changed so the first onStartLoading loads; MainActivity marks it again
        // to reload after a sign-in.
        onContentChanged();
    }

    @Override
    public User loadInBackground() {
        User user = null;
        // Read on every load, so a load after the account has changed uses the new account.
        Account account = DeviantArt.getDefaultAccount(getContext());

        // For an account isDefaultAccount accepts, the result is null without any network request.
        if (!DeviantArt.isDefaultAccount(getContext(), account)) {
            try {
                user = new DeviantArtApi(getContext()).whoAmI(account);
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return user;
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
