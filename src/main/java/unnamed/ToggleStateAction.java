/*
 * Asks the run fragment to confirm cancelling while a test runs, and otherwise starts its test
 * sequence.
 */
package unnamed;

class ToggleStateAction extends BaseClickListener {

	final SpeedTestRunFragment	fragment;
	
	ToggleStateAction(SpeedTestRunFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onClicked() {
		if (TestController.getInstance().isRunning()) {
			fragment.confirmCancel();
		} else {
			fragment.runTestSequence(false);
		}
		
	}

};
