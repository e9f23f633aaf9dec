/*
 * Handles the yes/no dialog for cancelling a running test. Yes marks the cancel as made by the
 * user and stops the shared controller; no does nothing.
 */
package unnamed;

class CancelTestDialogCallback extends DialogButton {

	final SpeedTestRunFragment outer;

	CancelTestDialogCallback(final SpeedTestRunFragment outer, final ButtonKind kind) {
		super(kind);

		this.outer = outer;
	}

	@Override
	public void onPositive() {
		outer.userCancelled = true;
		TestController.getInstance().stop();
	}

	@Override
	public void onNegative() {
	}

}
