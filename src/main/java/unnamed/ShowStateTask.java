/*
 * Reposts a stage-start event to the main thread, where setTestState closes the loading dialog and
 * marks the stage running.
 */
package unnamed;

class ShowStateTask implements Runnable {
	final SpeedTestFragment2 owner;
	final TestType type;

	ShowStateTask(SpeedTestFragment2 owner, TestType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void run() {
		owner.setTestState(type);
	}
}
