/*
 * Buttons of the data-usage warning, each closing the data-usage step: Yes turns the warning off
 * on the host and continues, while No or closing the dialog completes the step with false.
 */
package unnamed;

class DataUsageCallback extends DialogButton {
	final SpeedTestFragment2 owner;
	final TestAction callback;

	DataUsageCallback(SpeedTestFragment2 owner, ButtonKind style, TestAction callback) {
		super(style);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClose(boolean fromBack) {
		callback.complete(false);
	}

	@Override
	public void onPositive() {
		((SpeedTestFragment)owner.getParentBaseFragment()).setWarnShown(false);
		callback.complete(true);
	}

	@Override
	public void onNegative() {
		callback.complete(false);
	}
}
