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
	public String getCancelLabel() {
		return resolveLabel(DialogUtil.settingsLabel);
	}

	@Override
	public void onCancel(final boolean global) {
		// The cancel button is labelled for settings. It fails the step, and only a global cancel
		// opens location settings.
		callback.done(false);

		if (global) {
			SettingsIntents.openLocationSettingsDirect();
		}
	}

	@Override
	public void onYes() {
		callback.done(true);
	}

	@Override
	public void onNo() {
		// Retry runs the location check again with the same step callback.
		outer.checkLocation(callback);
	}

	@Override
	public String getYesLabel() {
		return resolveLabel(DialogUtil.continueLabel);
	}

	@Override
	public String getNoLabel() {
		return resolveLabel(DialogUtil.retryLabel);
	}
}
