package de.solravik.floq.system.srv.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.AutoTestController;

/**
 * A receiver that will listen to events signaling that the automated test
 * service should be started.
 */
public final class NCQAsrvAutoStarter extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.info("NCQAsrvAutoStarter", "onReceive()");
		
		// update the service settings
		AutoTestController execTest = AutoTestController.getInstance();
		// The intent is ignored, and every broadcast triggers the same settings update.
		execTest.updateService();
	}
}
