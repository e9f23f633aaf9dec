package unnamed;

class ShowPhaseRunnable implements Runnable {

	final SpeedTestRunFragment outer;
	final TestType phase;

	ShowPhaseRunnable(final SpeedTestRunFragment outer, final TestType phase) {
		this.outer = outer;
		this.phase = phase;
	}

	@Override
	public void run() {
		// This re-enters updatePhase on the handler's thread, where views are updated directly.
		outer.updatePhase(phase);
	}
}
