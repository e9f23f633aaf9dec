package unnamed;

/**
 * Carries a lookup outcome onto the main thread: request holds the results and callback holds the
 * exception, passed back unchanged.
 */
class ResultUiRunnable implements Runnable {

	final ProblemReportFragment owner;
	final Tuple    request;
	final LocationException callback;

	ResultUiRunnable(ProblemReportFragment owner, Tuple request, LocationException callback) {
		this.owner    = owner;
		this.request  = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.onLookupResult(request, callback);
	}

}
