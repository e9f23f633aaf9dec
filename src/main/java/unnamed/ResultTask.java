/*
 * Reposts a stage-finished event to the main thread, where updateTestResult shows the final value
 * and clears the current stage.
 */
package unnamed;

class ResultTask implements Runnable {
	final SpeedTestFragment2 owner;
	final TestType type;

	ResultTask(SpeedTestFragment2 owner, TestType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void run() {
		owner.updateTestResult(type);
	}
}
