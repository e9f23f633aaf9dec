package unnamed;

import android.content.DialogInterface;

/**
 * Runs when the loading dialog is cancelled. It records the cancel as made by the user, which
 * suppresses the rating screen, then stops the controller.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final SpeedTestRunFragment outer;

	ProgressCancelListener(final SpeedTestRunFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		outer.userCancelled = true;
		TestController.getInstance().stop();
	}

}
