/*
 * Starts the check queue again without the config step, so the stored server config is reused.
 */
package unnamed;

class RestartTask implements Runnable {
	final SpeedTestFragment2 owner;

	RestartTask(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.startTest(true);
	}
}
