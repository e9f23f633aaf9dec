package unnamed;

/**
 * Reports an error to the fragment.
 */
class ErrorReportRunnable implements Runnable {

	final SpeedTestRunFragment	fragment;
	final Throwable	error;
	final TestSummary	listener;

	/**
	 * Captures the error and summary so the onTestFinished call can be passed on as a Runnable and
	 * run later.
	 */
	ErrorReportRunnable(SpeedTestRunFragment fragment, Throwable error, TestSummary listener) {
		this.fragment = fragment;
		this.error = error;
		this.listener = listener;
	}

	/**
	 * Invokes {@link SpeedTestRunFragment#onTestFinished(Throwable,TestSummary)}.
	 */
	@Override
	public void run() {
		fragment.onTestFinished(this.error, this.listener);
	}

};
