/*
 * Test action that hands itself to the run fragment's hide-results command when performed.
 */
package unnamed;

class ResultsHideAction extends TestAction {

	final SpeedTestRunFragment	fragment;
	
	ResultsHideAction(SpeedTestRunFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void perform() {

		fragment.hideResultsCommand(this);
	}

};
