/*
 * Runnable posted by the fragment's handler; each run calls refreshPeriodically, which reposts it.
 */
package unnamed;

class NetInfoRefreshRunnable implements Runnable {
	
	final NetInfoFragment f;

	NetInfoRefreshRunnable(final NetInfoFragment fragment) {
		f = fragment;
	}

	@Override
	public void run() {
		f.refreshPeriodically();
	}
}
