/*
 * Drives the authorization code sign-in in a fixed order. onCreate loads the authorize page,
 * LoginWebViewClient catches the redirect and calls onRedirect, and AuthTokenCallback feeds
 * onAuthToken. WhoAmICallback then feeds onUser, which stores the account and finishes the
 * activity. Any failed step finishes the activity with no result.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.R;
import com.caldevel.deviantart.deviantart.models.token.AuthToken;
import com.caldevel.deviantart.deviantart.models.user.User;

/**
 * Signs the user in: the site's authorize page in a WebView, the code from its redirect exchanged
 * for tokens, then whoami names the account. The account is left marked as user created, with its
 * refresh token and the access token cached as "Authorization_Code".
 */
public class LoginActivity extends AccountAuthenticatorActivity {
	/**
	 * LoginWebViewClient matches this prefix to catch the redirect; it is also sent as
	 * redirect_uri on the authorize page.
	 */
	public static final String REDIRECT_URI = "com.example.deviantart://oauth2";

	/**
	 * Set in onAuthToken and read in onUser, so onUser relies on a token having arrived first.
	 */
	private AuthToken authToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new LoginWebViewClient(this));
		webView.loadUrl(getAuthorizeUrl());
	}

	private String getAuthorizeUrl() {
		// The client id comes from resources, and all the requested scopes go space-separated in
		// one parameter.
		return Uri.parse(DeviantArtApi.getBaseUrl() + "/oauth2/authorize").buildUpon()
				.appendQueryParameter("response_type", "code")
				.appendQueryParameter("client_id", getString(R.string.deviantart_client))
				.appendQueryParameter("redirect_uri", REDIRECT_URI)
				.appendQueryParameter("scope", "basic browse user user.manage comment.post collection")
				.build().toString();
	}

	/**
	 * The authorize page answered with the redirect; its code is exchanged for the tokens.
	 */
	void onRedirect(Uri redirect) {
		String code = redirect.getQueryParameter("code");
		if (code == null) {
			finish();
		} else {
			new DeviantArtApi(this).getAuthToken(code).enqueue(new AuthTokenCallback(this));
		}
	}

	void onAuthToken(AuthToken token) {
		authToken = token;
		// The new access token goes straight into the call, as no account exists yet to get a
		// token through AccountManager.
		DeviantArtApi.newService().whoAmI("user.profile", token.getAccessToken()).enqueue(new WhoAmICallback(this));
	}

	void onUser(User user) {
		AccountManager manager = AccountManager.get(this);
		Account account = new Account(user.getUsername(), getString(R.string.deviantart_account_type));
		manager.addAccountExplicitly(account, null, null);
		manager.setUserData(account, "ARG_ACCOUNT_USER_CREATED", "true");
		manager.setUserData(account, "ARG_REFRESH_TOKEN", authToken.getRefreshToken());
		// Caching the access token under Authorization_Code lets the first token request skip a
		// refresh.
		manager.setAuthToken(account, "Authorization_Code", authToken.getAccessToken());

		Bundle result = new Bundle();
		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, authToken.getAccessToken());
		// AccountAuthenticatorActivity hands this bundle back to the waiting caller once finish
		// runs.
		setAccountAuthenticatorResult(result);
		finish();
	}
}
