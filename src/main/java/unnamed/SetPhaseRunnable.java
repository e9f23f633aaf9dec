package unnamed;

class SetPhaseRunnable implements Runnable {

	final SpeedTestRunFragment outer;
	final TestType phase;

	SetPhaseRunnable(final SpeedTestRunFragment outer, final TestType phase) {
		this.outer = outer;
		this.phase = phase;
	}

	@Override
	public void run() {
		// This re-enters setPhase on the handler's thread, where views are updated directly.
		outer.setPhase(phase);
	}
}
