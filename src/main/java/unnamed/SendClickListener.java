package unnamed;

/**
 * Starts the location check and report submission when the send button is clicked.
 */
class SendClickListener extends BaseClickListener {

	final ProblemReportFragment owner;

	SendClickListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onClicked() {
		owner.checkLocationAndSubmit();
	}

}
