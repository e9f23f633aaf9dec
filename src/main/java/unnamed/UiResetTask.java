/*
 * Reposts the cleanup event so showRunningState resets the views on the main thread.
 */
package unnamed;

class UiResetTask implements Runnable {
	final SpeedTestFragment2 owner;

	UiResetTask(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showRunningState();
	}
}
