package unnamed;

/**
 * Chain step: continues at once when there is a real fix.
 */
class CheckLocationStep extends TestAction {

	final SpeedTestRunFragment outer;

	CheckLocationStep(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	protected void execute() {
		outer.checkLocation(this);
	}
}
