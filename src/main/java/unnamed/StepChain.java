package unnamed;

import java.util.LinkedList;

/**
 * Runs queued TestAction steps one after another. It counts as running from start() until the
 * last step completes or a step fails.
 */
final class StepChain {
	private final LinkedList<TestAction> steps = new LinkedList<TestAction>();
	private boolean running;

	void add(TestAction step) {
		step.chain = this;
		steps.add(step);
	}

	void start() {
		running = true;
		next();
	}

	boolean isRunning() {
		return running;
	}

	void next() {
		if (steps.isEmpty()) {
			running = false;
		} else {
			steps.removeFirst().execute();
		}
	}

	void abort() {
		steps.clear();
		running = false;
	}
}
