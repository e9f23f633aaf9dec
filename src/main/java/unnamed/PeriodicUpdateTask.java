package unnamed;

/**
 * Each run calls the fragment's updateTick, which posts this same task again.
 */
class PeriodicUpdateTask implements Runnable {

	final SpeedTestRunFragment outer;

	PeriodicUpdateTask(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.updateTick();
	}
}
