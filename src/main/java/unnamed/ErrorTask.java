/*
 * Carries an error or a summary to the main thread, where onTestError resets the stages and the
 * start button; either value may be null.
 */
package unnamed;

class ErrorTask implements Runnable {
	final Throwable error;
	final TestSummary option;
	final SpeedTestFragment2 owner;

	ErrorTask(SpeedTestFragment2 owner, Throwable error, TestSummary option) {
		this.owner = owner;
		this.error = error;
		this.option = option;
	}

	@Override
	public void run() {
		owner.onTestError(error, option);
	}
}
