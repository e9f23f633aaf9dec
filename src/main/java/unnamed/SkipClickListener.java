/*
 * A click on the splash view interrupts the SplashWaitThread it was built with.
 */
package unnamed;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

	final SplashActivity owner;
	final Thread         thread;

	SkipClickListener(SplashActivity owner, Thread t) {
		this.owner  = owner;
		this.thread = t;
	}

	@Override
	public void onClick(View v) {
		thread.interrupt();
	}

}
