/*
 * Runs the sign-in screen from start to finish against a StandInServer. The screen is built and
 * resumed, Host.approveSignIn hands the authorize redirect to its WebViewClient, and the test
 * waits on the main looper until the screen finishes. It then checks that the signed-in account is
 * the user's, not the default one, and that its token works for whoAmI.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.accounts.Account;
import android.content.Context;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingInLeavesTheUsersAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setup takes the activity through create, start and resume, so its WebView has loaded the
        // authorize address before approveSignIn reads it.
        final ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();

        Host.approveSignIn(controller.get());
        // Finishing can depend on work delivered through the main looper, so the test idles until
        // the screen is finishing rather than checking at once.
        Host.idleUntil(() -> controller.get().isFinishing());

        Account account = DeviantArt.getUserAccount(context);
        // The account takes its name from the user the server signs in.
        assertEquals("sketchwren", account.name);
        assertFalse(DeviantArt.isDefaultAccount(context, account));
        assertEquals("sketchwren", new DeviantArtApi(context).whoAmI(account).getUsername());
    }
}
