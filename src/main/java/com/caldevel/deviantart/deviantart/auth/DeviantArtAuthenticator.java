/*
 * Answers AccountManager's token and add-account requests for the app's account type. It either
 * makes a blocking call to the token endpoint through DeviantArtApi or returns an intent that
 * opens LoginActivity. getAuthToken tries the client credentials grant or the stored refresh token
 * first, and falls back to sign-in. The refresh token lives in the account's user data under
 * ARG_REFRESH_TOKEN; LoginActivity writes it, and this class replaces it after each refresh.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldevel.deviantart.deviantart.DeviantArtApi;
import com.caldevel.deviantart.deviantart.models.token.ApiAuthToken;
import com.caldevel.deviantart.deviantart.models.token.ApiToken;

import java.io.IOException;

import retrofit.Response;

/**
 * The account authenticator of the app's account type. AccountManager asks it for a token when
 * none is cached: a "Client_Credentials" token comes from the client credentials grant, an
 * "Authorization_Code" token from refreshing the refresh token kept in the account's user data,
 * and without one the answer is an intent to LoginActivity.
 */
public class DeviantArtAuthenticator extends AbstractAccountAuthenticator {
	private final Context context;

	public DeviantArtAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
		// A new DeviantArtApi per request; each execute() below blocks the calling thread until
		// the token endpoint answers.
		DeviantArtApi api = new DeviantArtApi(context);
		AccountManager manager = AccountManager.get(context);
		Bundle result = new Bundle();

		try {
			// The token type string picks the grant; every other type, Authorization_Code
			// included, takes the refresh path below.
			if (authTokenType.equals("Client_Credentials")) {
				Response<ApiToken> token = api.getClientToken().execute();
				if (token.body() != null && token.body().isValid()) {
					putToken(result, account, token.body().getAccessToken());
				} else {
					// A failed client grant reports an error code instead of returning the sign-in
					// intent, since no user credential is involved.
					result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION);
					result.putString(AccountManager.KEY_ERROR_MESSAGE, "No client token");
				}
				return result;
			}

			// Null when the account has no stored refresh token; the method then skips to the
			// sign-in intent.
			String refreshToken = manager.getUserData(account, "ARG_REFRESH_TOKEN");
			if (refreshToken != null) {
				Response<ApiAuthToken> token = api.refreshAuthToken(refreshToken).execute();
				if (token.body() != null && token.body().isValid()) {
					// The refresh token from this answer is stored over the old one, so the next
					// refresh posts it.
					manager.setUserData(account, "ARG_REFRESH_TOKEN", token.body().getRefreshToken());
					putToken(result, account, token.body().getAccessToken());
					return result;
				}
			}
		} catch (IOException e) {
			// A transport failure surfaces as NetworkErrorException instead of the sign-in intent.
			throw new NetworkErrorException(e);
		}

		// No usable refresh token: the user has to sign in again.
		Intent intent = new Intent(context, LoginActivity.class);
		// LoginActivity, as an AccountAuthenticatorActivity, sends its result bundle back through
		// this response when it finishes.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		result.putParcelable(AccountManager.KEY_INTENT, intent);
		return result;
	}

	/**
	 * Fills the three keys AccountManager reads from a successful token answer.
	 */
	private static void putToken(Bundle result, Account account, String accessToken) {
		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
		// Adding an account always goes through sign-in; LoginActivity creates the account itself
		// in onUser.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle result = new Bundle();
		result.putParcelable(AccountManager.KEY_INTENT, intent);
		return result;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		// Each token type name is used as its own label.
		return authTokenType;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		return null;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		Bundle result = new Bundle();
		// Every feature query answers false.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}
}
