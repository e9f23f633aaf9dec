package unnamed;

class ResetUiRunnable implements Runnable {

	final SpeedTestRunFragment outer;

	ResetUiRunnable(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// This re-enters resetUi on the handler's thread, where views are updated directly.
		outer.resetUi();
	}
}
