package unnamed;

/**
 * Forwards controller events to the run fragment. Phase start, progress and per-phase finish go to
 * the phase methods. The overall result goes to onTestFinished with a null error, and an error
 * with a null summary. Cleanup goes to resetUi. These calls may come from any thread; the fragment
 * methods move the work to the main thread.
 */
class TestEventListener implements TestListener {

	final SpeedTestRunFragment outer;

	TestEventListener(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onCleanup() {
		outer.resetUi();
	}

	@Override
	public void onResult(final TestSummary data, final SensorLogger logger) {
		outer.onTestFinished(null, data);
	}

	@Override
	public void onTestStarted(final TestType phase) {
		outer.setPhase(phase);
	}

	@Override
	public void onError(final Throwable ex) {
		outer.onTestFinished(ex, null);
	}

	@Override
	public void onProgress(final TestType phase) {
		outer.updatePhase(phase);
	}

	@Override
	public void onTestFinished(final TestType phase) {
		outer.showPhaseResult(phase);
	}
}
