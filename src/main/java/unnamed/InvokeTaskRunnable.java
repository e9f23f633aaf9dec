package unnamed;

/**
 * Handles the execution of a specific task.
 */
class InvokeTaskRunnable implements Runnable {
	
	final SpeedTestRunFragment	fragment;
	final TestType	task;

	InvokeTaskRunnable(SpeedTestRunFragment fragment, TestType task) {
		this.fragment = fragment;
		this.task = task;
	}

	/**
	 * Holds the task so the fragment's showPhaseResult call can be handed on as a Runnable and run
	 * later.
	 */
	@Override
	public void run() {
		fragment.showPhaseResult(this.task);		
	}

}
