/*
 * Answers the data-usage confirmation for one step in the pre-test chain. Yes lets the chain go
 * on; no, or closing the dialog, ends the step with false.
 */
package unnamed;

class DataUsageDialogCallback extends DialogButton {

	final SpeedTestRunFragment outer;
	final TestAction callback;

	DataUsageDialogCallback(final SpeedTestRunFragment outer, final ButtonKind kind, final TestAction callback) {
		super(kind);

		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onClose(boolean global) {
		callback.complete(false);
	}

	@Override
	public void onPositive() {
		((SpeedTestFragment) outer.getParentBaseFragment()).setWarnShown(false);
		callback.complete(true);
	}

	@Override
    public void onNegative() {
		callback.complete(false);
    }
}
