/*
 * Runs off the main thread. It waits out the splash's remaining display time, then starts the
 * application's main activity class and finishes the splash.
 */
package unnamed;

import android.content.Intent;

class SplashWaitThread extends Thread {

	final SplashActivity owner;

	SplashWaitThread(SplashActivity owner) { this.owner = owner; }

	@Override
	public void run() {

		owner.waitMinimumDisplayTime();

		BaseApplication app = BaseApplication.getInstance();
		Class startClass = BaseApplication.getAppClass();

		Intent startIntent = new Intent(app, startClass);
		owner.startActivity(startIntent);
		owner.finish();
	}

}
