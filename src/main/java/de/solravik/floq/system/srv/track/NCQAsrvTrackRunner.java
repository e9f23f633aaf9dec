package de.solravik.floq.system.srv.track;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger2;
import unnamed.TrackController;

/**
 * The service that collects data from the background.
 */
public final class NCQAsrvTrackRunner extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger2.debug("NCQAsrvTrackRunner", "onStart()");

		// hand this service to the tracking controller
		TrackController controller = TrackController.getInstance();
		// This is called on every start, including restarts by the system, so the controller may
		// receive this service more than once.
		controller.attachRunner(this);

		// START_STICKY has the system recreate the service after it is killed, possibly with a
		// null intent, which is never read here.
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		Logger2.debug("NCQAsrvTrackRunner", "onCreate()");
	}

	@Override
	public void onDestroy() {
		Logger2.debug("NCQAsrvTrackRunner", "onDestroy()");
	}

	@Override
	public void onLowMemory() {
		Logger2.debug("NCQAsrvTrackRunner", "onLowMemory()");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// we do not allow binding to this service
		return null;
	}
}
