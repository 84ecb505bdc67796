/*
 * Replaces AccountManager.blockingGetAuthToken under Robolectric so that a cache miss falls
 * through to DeviantArtAuthenticator and the token it returns is stored; rethrow lets the checked
 * IOException escape a method that does not declare it.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.io.IOException;

/**
 * The platform's part that Robolectric's AccountManager lacks: with no token cached, it asks the
 * app's authenticator, as the platform does, and caches what it answers.
 */
@Implements(AccountManager.class)
public class ShadowAuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        // The parent answers from tokens already set and returns null when none is cached for this
        // account and type.
        String token = super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure);
        if (token == null) {
            Bundle result;
            try {
                // A new authenticator is built on the application context for each miss, with null
                // for the response and options.
                result = new DeviantArtAuthenticator(RuntimeEnvironment.getApplication()).getAuthToken(null, account, authTokenType, null);
            } catch (NetworkErrorException e) {
                // The platform reports an authenticator's network error as an IOException.
                throw ShadowAuthenticatingAccountManager.<RuntimeException>rethrow(new IOException(e));
            }
            token = result.getString(AccountManager.KEY_AUTHTOKEN);
            // A bundle with no token leaves the cache unchanged, and null is returned to the
            // caller.
            if (token != null) {
                setAuthToken(account, authTokenType, token);
            }
        }
        return token;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        // The cast to E is unchecked, so this throws the given Throwable, here the IOException,
        // past a method that declares no checked exceptions; the throw at the call site is there
        // only so the code compiles.
        throw (E) e;
    }
}
