/*
 * Forwards controller events to the fragment, whose methods repost them to the main thread when
 * needed. A final summary and an error both go to onTestError, with the other argument null.
 */
package unnamed;

class TestEventListener2 implements TestListener {
	final SpeedTestFragment2 owner;

	TestEventListener2(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCleanup() {
		owner.showRunningState();
	}

	@Override
	public void onResult(TestSummary summary, SensorLogger extra) {
		owner.onTestError(null, summary);
	}

	@Override
	public void onTestStarted(TestType type) {
		owner.setTestState(type);
	}

	@Override
	public void onError(Throwable error) {
		owner.onTestError(error, null);
	}

	@Override
	public void onProgress(TestType type) {
		// Progress only redraws the stage, whereas a stage start also closes the loading dialog.
		owner.setTestStateAndRefresh(type);
	}

	@Override
	public void onTestFinished(TestType type) {
		owner.updateTestResult(type);
	}
}
