/*
 * Reposts a progress event to the main thread, where setTestStateAndRefresh sets the current stage
 * and draws it.
 */
package unnamed;

class EnterStateTask implements Runnable {
	final SpeedTestFragment2 owner;
	final TestType type;

	EnterStateTask(SpeedTestFragment2 owner, TestType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void run() {
		owner.setTestStateAndRefresh(type);
	}
}
