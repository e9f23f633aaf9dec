/*
 * Runs one refresh cycle; refreshLoop reposts the fragment's instance every 100 ms.
 */
package unnamed;

class RefreshTask implements Runnable {
	final SpeedTestFragment2 owner;

	RefreshTask(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshLoop();
	}
}
