package unnamed;

/**
 * Last step of the pre-test chain. Running it hands itself to startTest, which completes it and
 * starts the test.
 */
class StartTestCallback extends TestAction {

	final SpeedTestRunFragment outer;

	StartTestCallback(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	protected void execute() {
		outer.startTest(this);
	}
}
