/*
 * Checks DeviantArtApi against a StandInServer: paging and filtering of popular results, getting
 * and caching a client token through the account authenticator, the token check, and how refused
 * tokens are removed from the AccountManager. Each test gets a new server from startServer, which
 * stopServer stops afterwards.
 */
package com.caldevel.deviantart.deviantart;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.models.deviation.BatchDeviations;
import com.caldevel.deviantart.deviantart.models.deviation.Deviation;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtApiTest {
    private StandInServer server;
    private Context context;
    private AccountManager manager;
    private DeviantArtApi api;

    @Before
    public void startServer() {
        // Started first, so the API address property is set before DeviantArtApi is built and the
        // account lookups run.
        server = Host.startServer();
        context = RuntimeEnvironment.getApplication();
        manager = AccountManager.get(context);
        api = new DeviantArtApi(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void popularPagesByCategoryAndQuery() throws Exception {
        // Two pages of size 2: the first starts at 0 and the second at the offset the first
        // reports, which the test expects to be 2.
        BatchDeviations first = api.popular("digitalart/paintings", null, DeviantArtApi.TimeRange.ALL_TIME, 0, 2, false);
        BatchDeviations next = api.popular("digitalart/paintings", null, DeviantArtApi.TimeRange.ALL_TIME, first.getNextOffset(), 2, false);

        assertEquals(2, first.getDeviations().size());
        assertTrue(first.hasMore());
        assertEquals(2, first.getNextOffset());
        // Comparing only the first entries of the two pages is enough to show the second page does
        // not repeat the first.
        assertNotEquals(first.getDeviations().get(0).getDeviationId(), next.getDeviations().get(0).getDeviationId());
        for (Deviation deviation : next.getDeviations()) {
            // The trailing slash means a path that only shares a prefix with the category, without
            // being under it, does not pass.
            assertTrue(deviation.getCategoryPath().startsWith("digitalart/paintings/"));
        }

        // No category and a query of fox; each returned title must contain it, compared in lower
        // case.
        BatchDeviations searched = api.popular(null, "fox", DeviantArtApi.TimeRange.ALL_TIME, 0, 10, false);
        assertFalse(searched.getDeviations().isEmpty());
        for (Deviation deviation : searched.getDeviations()) {
            assertTrue(deviation.getTitle().toLowerCase().contains("fox"));
        }
    }

    @Test
    public void theAuthenticatorGetsAClientToken() throws Exception {
        Account account = DeviantArt.getDefaultAccount(context);

        // With nothing cached, the token has to come from the authenticator; the last check shows
        // the same token stays cached after a call to hot.
        String token = manager.blockingGetAuthToken(account, "Client_Credentials", true);

        assertNotNull(token);
        assertNotNull(api.hot(null, 0, 5, false));
        assertEquals(token, manager.peekAuthToken(account, "Client_Credentials"));
    }

    @Test
    public void thePlaceboCheckPassesALiveTokenOnly() throws Exception {
        String token = manager.blockingGetAuthToken(DeviantArt.getDefaultAccount(context), "Client_Credentials", true);

        // Only the token the server issued passes; an unknown string and an empty one both fail.
        assertTrue(api.isValidAccessToken(token));
        assertFalse(api.isValidAccessToken("made-up-token"));
        assertFalse(api.isValidAccessToken(""));
    }

    @Test
    public void aRefusedTokenIsDroppedAnd403AlsoDropsTheRefreshToken() throws Exception {
        Account account = DeviantArt.getDefaultAccount(context);
        // Caches a token the server never issued, so the hot call below is refused and the test
        // expects that cached token to be gone.
        manager.setAuthToken(account, "Client_Credentials", "not-issued");

        api.hot(null, 0, 5, false);
        assertNull(manager.peekAuthToken(account, "Client_Credentials"));

        // A user's account whose cached user token is only a client token: user-only calls refuse it.
        Account user = new Account("sketchwren", account.type);
        manager.addAccountExplicitly(user, null, null);
        // The user-created marker and a refresh token make this account count as a signed-in
        // user's.
        manager.setUserData(user, "ARG_ACCOUNT_USER_CREATED", "true");
        manager.setUserData(user, "ARG_REFRESH_TOKEN", "a-refresh-token");
        String clientToken = manager.blockingGetAuthToken(account, "Client_Credentials", true);
        manager.setAuthToken(user, "Authorization_Code", clientToken);

        // The refusal leaves whoAmI null and removes both the cached user token and the stored
        // refresh token.
        assertNull(api.whoAmI(user));
        assertNull(manager.peekAuthToken(user, "Authorization_Code"));
        assertNull(manager.getUserData(user, "ARG_REFRESH_TOKEN"));
    }
}
