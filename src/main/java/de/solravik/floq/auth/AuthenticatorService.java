package de.solravik.floq.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.FloqAccountAuthenticator;

/**
 * A bound Service that instantiates the authenticator
 * when bound.
 */
public class AuthenticatorService extends Service {
	/**
	 * Obtains the interface for associating accounts with the application.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// A fresh authenticator is created on each bind, and callers reach it only through the
		// returned binder.
		FloqAccountAuthenticator authenticator = new FloqAccountAuthenticator(this);
		return authenticator.getIBinder();
	}
}
