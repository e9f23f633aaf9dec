package unnamed;

/**
 * Chain step: needs both a data connection and cellular service.
 */
class CheckDataStateStep extends TestAction {

	final SpeedTestRunFragment outer;

	CheckDataStateStep(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	protected void execute() {
		outer.checkDataState(this);
	}
}
