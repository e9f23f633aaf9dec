/*
 * The single start button toggles: while the controller runs it asks whether to cancel, otherwise
 * it starts the full check queue including the config step.
 */
package unnamed;

class StartButtonListener extends BaseClickListener {
	final SpeedTestFragment2 owner;

	StartButtonListener(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	protected void onClicked() {
		if (TestController.getInstance().isRunning()) {
			owner.confirmCancel();
		} else {
			owner.startTest(false);
		}
	}
}
