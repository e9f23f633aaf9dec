/*
 * Buttons of the no-location dialog for the location step: Continue completes it with true even
 * without a fix, Retry runs checkLocation again, and closing completes it with false.
 */
package unnamed;

class LocationCallback extends DialogButton {
	final SpeedTestFragment2 owner;
	final TestAction callback;

	LocationCallback(SpeedTestFragment2 owner, ButtonKind style, TestAction callback) {
		super(style);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public String getPositiveText() {
		return getText(DialogUtil.continueLabel);
	}

	@Override
	public void onClose(boolean fromBack) {
		callback.complete(false);
		// When fromBack is true, the location settings open after the step has already failed, so
		// the user has to start again.
		if (fromBack) {
			SettingsIntents.openLocationSettingsDirect();
		}
	}

	@Override
	public void onPositive() {
		callback.complete(true);
	}

	@Override
	public void onNegative() {
		// Retry reuses the same step object, so the queue waits until a fix or a later dialog
		// completes it.
		owner.checkLocation(callback);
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
