/*
 * Retrofit callback for whoami with the new token; it passes the user to LoginActivity or ends the
 * sign-in.
 */
package com.caldevel.deviantart.deviantart.auth;

import com.caldevel.deviantart.deviantart.models.user.ApiUser;

import retrofit.Callback;
import retrofit.Response;

/**
 * whoami with the new token names the account; without an answer the sign-in ends.
 */
class WhoAmICallback implements Callback<ApiUser> {
	final LoginActivity activity;

	WhoAmICallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<ApiUser> response) {
		// A null body, as Retrofit gives on an error status, ends the sign-in the same way as a
		// network failure.
		if (response.body() != null) {
			activity.onUser(response.body());
		} else {
			activity.finish();
		}
	}

	@Override
	public void onFailure(Throwable t) {
		activity.finish();
	}
}
