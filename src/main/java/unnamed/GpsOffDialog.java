/*
 * Handles the dialog shown when GPS is off: the positive button opens location settings and
 * re-checks on return, while negative or close resets the form.
 */
package unnamed;

class GpsOffDialog extends DialogButton {

	final ProblemReportFragment owner;

	GpsOffDialog(ProblemReportFragment owner, ButtonKind kind) {
		super(kind);
		this.owner = owner;
	}

	@Override
	public void onClose(boolean redraw) {
		owner.resetForm();
	}

	@Override
	public void onPositive() {
		owner.scheduleGpsCheck();
	}

	@Override
	public void onNegative() {
		owner.resetForm();
	}

}
