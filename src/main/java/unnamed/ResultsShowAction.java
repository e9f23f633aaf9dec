/*
 * Test action that hands itself to the run fragment's show-results command when performed.
 */
package unnamed;

class ResultsShowAction extends TestAction {

	final SpeedTestRunFragment	fragment;
	
	ResultsShowAction(SpeedTestRunFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void perform() {

		fragment.showResultsCommand(this);
	}
	
};
