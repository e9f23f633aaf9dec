package unnamed;

/**
 * Submits the current rating on cleanup.
 */
class RateStateListener implements TestListener {

	final RateFragment2 fragment;

	RateStateListener(RateFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Only onCleanup does anything; every other event is ignored.
	 */
	@Override
	public void onProgress(TestType task) { /* do nothing */
	}

	@Override
	public void onError(Throwable error) { /* do nothing */
	}

	@Override
	public void onResult(TestSummary summary, SensorLogger logger) { /* do nothing */
	}

	@Override
	public void onTestStarted(TestType task) { /* do nothing */
	}

	@Override
	public void onTestFinished(TestType task) { /* do nothing */
	}

	@Override
	public void onCleanup() {
		// Runs when the controller reports cleanup, while this listener is registered between
		// onResume and onPause.
		fragment.submitRating();
	}
	
};
