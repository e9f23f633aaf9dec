/*
 * Test action that hands itself to the run fragment's cancel command when performed.
 */
package unnamed;

class SpeedTestStopAction extends TestAction {

	final SpeedTestRunFragment	fragment;

	SpeedTestStopAction(SpeedTestRunFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void perform() {
		fragment.cancelCommand(this);

	}

	
};
