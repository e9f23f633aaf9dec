package unnamed;

/**
 * Runs one tick of the fragment's 100 ms refresh loop.
 */
class RefreshRunnable implements Runnable {

	final ProblemReportFragment     owner;

	RefreshRunnable(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onTick();
	}

}
