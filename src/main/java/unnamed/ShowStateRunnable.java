package unnamed;

/**
 * Reports a state change to the fragment. 
 */
class ShowStateRunnable implements Runnable {

	final SpeedTestRunFragment	fragment;
		
	/**
	 * Creates the task. 
	 */
	ShowStateRunnable(SpeedTestRunFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reports changed state to the UI.
	 */
	@Override
	public void run() {
		// Always passes true; ToggleStateAction calls the same method with false.
		fragment.runTestSequence(true);
	}

};
