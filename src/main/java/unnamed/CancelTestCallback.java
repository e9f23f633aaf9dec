/*
 * The Yes button of the cancel-confirmation dialog flags a user cancel and stops the controller;
 * No leaves the running test alone.
 */
package unnamed;

class CancelTestCallback extends DialogButton {
	final SpeedTestFragment2 owner;

	CancelTestCallback(SpeedTestFragment2 owner, ButtonKind style) {
		super(style);
		this.owner = owner;
	}

	@Override
	public void onPositive() {
		owner.userCancelled = true;
		TestController.getInstance().stop();
	}

	@Override
	public void onNegative() {
	}
}
