package unnamed;

class DataDisabledCallback extends DialogButton {
	final SpeedTestFragment2 owner;

	DataDisabledCallback(SpeedTestFragment2 owner, ButtonKind style) {
		super(style);
		this.owner = owner;
	}

	/**
	 * The OK button, labelled for settings, opens wireless settings. The check has already failed,
	 * so the user must start again.
	 */
	@Override
	public void onPositive() {
		SettingsIntents.openWirelessSettings();
	}

	@Override
	public String getPositiveText() {
		return getText(DialogUtil.settingsLabel);
	}
}
