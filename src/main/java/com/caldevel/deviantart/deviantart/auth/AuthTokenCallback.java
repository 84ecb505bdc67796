/*
 * Retrofit callback for the code-for-token exchange that hands a usable token to LoginActivity and
 * closes the activity on any other outcome.
 */
package com.caldevel.deviantart.deviantart.auth;

import com.caldevel.deviantart.deviantart.models.token.ApiAuthToken;

import retrofit.Callback;
import retrofit.Response;

/**
 * The code exchanged: a valid token goes on to whoami; anything else ends the sign-in.
 */
class AuthTokenCallback implements Callback<ApiAuthToken> {
	final LoginActivity activity;

	AuthTokenCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<ApiAuthToken> response) {
		// A null body, as Retrofit gives on an error status, ends the sign-in just like a failed
		// isValid check or a network failure.
		if (response.body() != null && response.body().isValid()) {
			activity.onAuthToken(response.body());
		} else {
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable t) {
		activity.finish();
	}
}
