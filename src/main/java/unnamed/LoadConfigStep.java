package unnamed;

/**
 * Place-choice step; runTestSequence leaves it out on a repeat.
 */
class LoadConfigStep extends TestAction {

	final SpeedTestRunFragment outer;

	LoadConfigStep(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	protected void execute() {
		outer.loadConfig(this);
	}
}
