package unnamed;

/**
 * One step of a {@link StepChain}: execute() starts the step, and the step reports its outcome
 * through complete(boolean).
 */
abstract class TestAction {
	StepChain chain;

	protected abstract void execute();

	/**
	 * True lets the chain run the next step; false ends the chain and drops the steps left.
	 */
	void complete(boolean success) {
		if (success) {
			chain.next();
		} else {
			chain.abort();
		}
	}
}
