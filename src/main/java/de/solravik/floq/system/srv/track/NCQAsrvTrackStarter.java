package de.solravik.floq.system.srv.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.TrackController;

/**
 * Listens to broadcasts signaling that the tracking service should be started.
 */
public final class NCQAsrvTrackStarter extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.info("NCQAsrvTrackStarter", "onReceive()");

		// start the tracking service
		TrackController service = TrackController.getInstance();
		// When the controller reports unavailable, the broadcast starts nothing.
		if(service.isAvailable()) {
			service.setRunning(true);
		}
	}
}
