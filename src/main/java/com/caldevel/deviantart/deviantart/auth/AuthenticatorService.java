/*
 * Bound service through which AccountManager reaches the app's authenticator.
 */
package com.caldevel.deviantart.deviantart.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the app's account authenticator to AccountManager.
 */
public class AuthenticatorService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind builds a fresh authenticator over this service's context.
		return new DeviantArtAuthenticator(this).getIBinder();
	}
}
