/*
 * Dialog buttons for the mobile-data-off warning. The positive button carries the settings label
 * and opens the wireless settings screen.
 */
package unnamed;

class DataDisabledDialogCallback extends DialogButton {

	final SpeedTestRunFragment outer;

	DataDisabledDialogCallback(final SpeedTestRunFragment outer,
			final ButtonKind kind) {
		super(kind);

		this.outer = outer;
	}

	@Override
	public void onPositive() {
		SettingsIntents.openWirelessSettings();
	}

	@Override
	public String getPositiveText() {
		return getText(DialogUtil.settingsLabel);
	}
}
