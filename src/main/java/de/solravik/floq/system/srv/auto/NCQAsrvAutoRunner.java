/*
 * Started service that hands itself to the shared AutoTestController on every start command, logs
 * its creation and destruction, and refuses binding.
 */
package de.solravik.floq.system.srv.auto;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger2;
import unnamed.AutoTestController;

/**
 * The background service that executes automated tests.
 */
public final class NCQAsrvAutoRunner extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AutoTestController controller = AutoTestController.getInstance();
		controller.executeService(this);

		// The restart mode is whatever the base Service returns, which depends on the app's target
		// SDK.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		Logger2.info("NCQAsrvAutoRunner", "onCreate()");
	}

	@Override
	public void onDestroy() {
		Logger2.info("NCQAsrvAutoRunner", "onDestroy()");
	}

	@Override
	public void onLowMemory() {
		// empty
	}
	
	/**
	 * Returning null means no client can bind, so the service can only be started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// we do not allow binding to this service
		return null;
	}
}
