/*
 * When the loading dialog is cancelled, flags the cancel as the user's so no rating screen
 * follows, and stops the shared controller.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final SpeedTestFragment2 owner;

	CancelDialogListener(SpeedTestFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.userCancelled = true;
		TestController.getInstance().stop();
	}
}
