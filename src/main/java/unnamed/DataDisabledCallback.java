package unnamed;

class DataDisabledCallback extends DialogButton {
	final SpeedTestFragment2 owner;

	DataDisabledCallback(SpeedTestFragment2 owner, ButtonKind style) {
		super(style);
		this.owner = owner;
	}

	/**
	 * The extra button, labelled with the positive text, opens wireless settings. The check has
	 * already failed, so the user must start again.
	 */
	@Override
	public void onAlternative() {
		SettingsIntents.openWirelessSettings();
	}

	@Override
	public String getAlternativeLabel() {
		return resolve(DialogUtil.BUTTON_POSITIVE);
	}
}
