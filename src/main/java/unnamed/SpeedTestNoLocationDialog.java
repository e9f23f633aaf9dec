package unnamed;

/**
 * Drives the no-location dialog: positive submits anyway, negative re-runs the location check, and
 * closing with redraw set opens location settings directly.
 */
class SpeedTestNoLocationDialog extends DialogButton {

	final ProblemReportFragment owner;

	SpeedTestNoLocationDialog(ProblemReportFragment owner, ButtonKind kind) {
		super(kind);
		this.owner = owner;
	}

	@Override
	public String getPositiveText() {
		return getText(DialogUtil.continueLabel);
	}

	@Override
	public void onClose(boolean redraw) {
		if (redraw) {
			SettingsIntents.openLocationSettingsDirect();
		}
	}

	@Override
	public void onPositive() {
		owner.submitReport();
	}

	@Override
	public void onNegative() {
		owner.checkLocationAndSubmit();
	}

	@Override
	public String getNegativeText() {
		return getText(DialogUtil.retryLabel);
	}

	@Override
	public String getNeutralText() {
		return getText(DialogUtil.settingsLabel);
	}

}
