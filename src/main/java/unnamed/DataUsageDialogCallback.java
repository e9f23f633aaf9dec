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
	public void onCancel(boolean global) {
		callback.done(false);
	}

	@Override
	public void onYes() {
		((SpeedTestFragment) outer.getContainer()).setWarnShown(false);
		callback.done(true);
	}

	@Override
    public void onNo() {
		callback.done(false);
    }
}
