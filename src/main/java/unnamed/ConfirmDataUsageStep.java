package unnamed;

/**
 * Chain step: the data-usage prompt.
 */
class ConfirmDataUsageStep extends TestAction {

	final SpeedTestRunFragment outer;

	ConfirmDataUsageStep(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	protected void execute() {
		outer.confirmDataUsage(this);
	}
}
