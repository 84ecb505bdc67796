/*
 * WebView client that keeps page navigation inside the WebView and passes the sign-in redirect to
 * LoginActivity.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the WebView show the site's pages and hands the redirect back to the activity.
 */
class LoginWebViewClient extends WebViewClient {
	final LoginActivity activity;

	LoginWebViewClient(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(LoginActivity.REDIRECT_URI)) {
			activity.onRedirect(Uri.parse(url));
			// Returning true stops the WebView from loading the redirect itself; false lets every
			// other page load normally.
			return true;
		}
		return false;
	}
}
