/*
 * Gives Robolectric tests the host behaviour they need. startServer starts a StandInServer and
 * points the app at it through a system property, idleUntil drives the main looper while polling a
 * condition, and approveSignIn plays the browser's part in the sign-in redirect. Tests call
 * startServer in their setup and stop the returned server when they finish.
 */
package com.caldevel.deviantart;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.caldevel.deviantart.deviantart.auth.LoginActivity;
import com.caldevel.deviantart.standin.StandInServer;

import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's parts that Robolectric lacks: the stand-in server the app talks to, a main looper
 * run until the screen shows a result, and the browser's part of signing in.
 */
public final class Host {

    private Host() {
    }

    /** Starts a fresh stand-in server and points the app's API address at it. */
    public static StandInServer startServer() {
        // The address used afterwards comes from getBaseUrl, so nothing here depends on the port
        // that was picked.
        StandInServer server = StandInServer.start(0);
        System.setProperty("deviantart.api.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper, where loaders and callbacks deliver, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds with a 20 ms sleep after each failed check, so the wait gives up after
        // about 6 seconds plus the time spent idling and checking.
        for (int i = 0; i < 300; i++) {
            // Idling runs everything already queued on the main looper; the sleep between rounds
            // gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("The screen never showed the result");
    }

    /**
     * Does what the WebView would: loads the authorize page the login screen asked for, and hands
     * the redirect it answers to the screen's WebViewClient.
     */
    public static void approveSignIn(LoginActivity activity) throws Exception {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Assumes the login screen's WebView is the first child of android.R.id.content.
        WebView webView = (WebView) content.getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header of the authorize response can be read
        // instead of the page it points to.
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        // Handing the redirect to the screen's WebViewClient is how the screen learns the result,
        // as it would when a real page navigates.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
    }
}
