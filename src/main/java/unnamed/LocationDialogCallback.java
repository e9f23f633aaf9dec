/*
 * Handles the no-location dialog, which offers three choices. Positive, labelled continue, lets
 * the test run without a fix. Negative, labelled retry, runs checkLocation again with the same
 * callback, so the step stays open until a fix arrives or the user decides. The neutral button
 * carries the settings label.
 */
package unnamed;

class LocationDialogCallback extends DialogButton {

	final SpeedTestRunFragment outer;
	final TestAction callback;

	LocationDialogCallback(final SpeedTestRunFragment outer, final ButtonKind kind, final TestAction callback) {
		super(kind);
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public String getNeutralText() {
		return getText(DialogUtil.settingsLabel);
	}

	/**
	 * Closing always fails the step. When the close is global, the location settings are then
	 * opened.
	 */
	@Override
	public void onClose(final boolean global) {
		callback.complete(false);

		if (global) {
			SettingsIntents.openLocationSettingsDirect();
		}
	}

	@Override
	public void onPositive() {
		callback.complete(true);
	}

	@Override
	public void onNegative() {
		outer.checkLocation(callback);
	}

	@Override
	public String getPositiveText() {
		return getText(DialogUtil.continueLabel);
	}

	@Override
	public String getNegativeText() {
		return getText(DialogUtil.retryLabel);
	}
}
