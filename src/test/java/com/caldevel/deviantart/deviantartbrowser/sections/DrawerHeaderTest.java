/*
 * Exercises the header of the main screen's drawer through a full sign-in and sign-out against a
 * local server. Sign-in goes through LoginActivity, which Host.approveSignIn approves. The header
 * then shows the user's name, tagline, avatar and logout button, and a tap on it opens that user's
 * profile. Sign-out is checked in three places: the header returns to its anonymous state, only
 * the default account is left, and the server's placebo endpoint rejects the old token.
 */
package com.caldevel.deviantart.deviantartbrowser.sections;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.deviantart.DeviantArt;
import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.deviantartbrowser.MainScreen;
import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.sectionsUser.UserActivity;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerHeaderTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's answer to the token: 200 while it works, 401 once revoked. */
    private int placeboStatus(String token) throws Exception {
        // getResponseCode sends the request and returns the status, so a rejected token gives 401
        // here rather than an exception.
        return ((HttpURLConnection) new URL(server.getBaseUrl() + "/api/v1/oauth2/placebo?access_token=" + token).openConnection()).getResponseCode();
    }

    private static void signIn(Intent intent) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Host.approveSignIn(login);
        // Waiting for the login screen to finish ensures the sign-in has completed before the
        // caller continues.
        Host.idleUntil(login::isFinishing);
    }

    @Test
    public void signingInFromTheHeaderShowsTheUserWhoseProfileATapOpens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // The header fills in after setup, so its data view must become visible before its text is
        // read.
        Host.idleUntil(() -> activity.findViewById(R.id.headerData).getVisibility() == View.VISIBLE);
        assertEquals("Sign in", text(activity, R.id.headerUsername));

        activity.findViewById(R.id.headerContainer).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The main screen is paused and stopped around the sign-in, as if the login screen covered
        // it. It is then restarted and resumed, so it can show the new account on return.
        controller.pause().stop();
        signIn(login);
        controller.restart().resume();

        // The avatar image arrives separately from the name, so the test waits for both before
        // checking the other header fields.
        Host.idleUntil(() -> "sketchwren".equals(text(activity, R.id.headerUsername))
                && ((ImageView) activity.findViewById(R.id.headerAvatar)).getDrawable() != null);
        assertEquals("Pencils, ink and small animals", text(activity, R.id.headerTagline));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.headerTagline).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logoutButton).getVisibility());

        activity.findViewById(R.id.headerContainer).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("sketchwren", profile.getStringExtra("ARG_USERNAME"));
    }

    @Test
    public void signingOutRevokesTheTokenRemovesTheAccountAndLeavesTheHeaderAnonymous() throws Exception {
        // Signing in with no intent, before the main screen starts, makes the screen open already
        // signed in.
        signIn(null);
        final MainActivity activity = MainScreen.start();
        Context app = activity.getApplicationContext();
        String token = AccountManager.get(app).peekAuthToken(DeviantArt.getUserAccount(app), "Authorization_Code");
        Host.idleUntil(() -> "sketchwren".equals(text(activity, R.id.headerUsername)));
        // A 200 before sign-out shows the token was valid, so the 401 afterwards comes from the
        // logout.
        assertEquals(200, placeboStatus(token));

        activity.findViewById(R.id.logoutButton).performClick();
        Host.idleUntil(() -> "Sign in".equals(text(activity, R.id.headerUsername)));
        assertNull(DeviantArt.getUserAccount(app));
        // Once the user account is gone, getDefaultAccount must return an account that
        // isDefaultAccount accepts.
        assertTrue(DeviantArt.isDefaultAccount(app, DeviantArt.getDefaultAccount(app)));
        assertEquals(401, placeboStatus(token));
        assertEquals(View.GONE, activity.findViewById(R.id.logoutButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.headerTagline).getVisibility());
    }
}
