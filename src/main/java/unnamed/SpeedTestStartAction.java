/*
 * Test action that hands itself to the run fragment's start command when performed.
 */
package unnamed;

class SpeedTestStartAction extends TestAction {

	final SpeedTestRunFragment	fragment;

	SpeedTestStartAction(SpeedTestRunFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	protected void perform() {
		fragment.startCommand(this);
	}
	
};
