/*
 * Background task that resolves one account into its User profile through DeviantArtApi.whoAmI and
 * reports it to a UserDataListener. doInBackground fetches off the main thread. onPostExecute
 * passes the result to handleUserResult, which notifies the listener on the main thread.
 */
package com.caldevel.deviantart.deviantartbrowser.sections.navigation;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.AsyncTask;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.user.User;

import java.io.IOException;

/**
 * To retrieve data from user
 *
 */
@Deprecated
public class UserAsyncTask extends AsyncTask<Account, Void, User> {

    Context context;
    UserDataListener listener;

    //Interface to respond with user data
    interface UserDataListener {
        void onUserDataReceived(User data);

        void onError();
    }

    public UserAsyncTask(Context context, UserDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A non-null user with a listener present goes to onUserDataReceived; every other case goes to
     * onError.
     */
    private void notifyListener(User data) {
        if (data != null && listener != null) {
            this.listener.onUserDataReceived(data);
        } else {
            this.listener.onError();
        }
    }

    @Override
    protected User doInBackground(Account... account) {
        return fetchUser(account);
    }

    @Override
    protected void onPostExecute(User user) {
        handleUserResult(user);
    }

    protected User fetchUser(Account[] account) {
        DeviantArtApi api = new DeviantArtApi(this.context);
        User result = null;

        try {
            // Only the first account passed to execute is used. Failures are printed and return
            // null, which reaches the listener as onError.
            result = api.whoAmI(account[0]);
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void handleUserResult(User result) {
        super.onPostExecute(result);

        // Exceptions thrown while notifying, including those from the listener's own callbacks,
        // are printed instead of propagating out of onPostExecute.
        try {
            this.notifyListener(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
