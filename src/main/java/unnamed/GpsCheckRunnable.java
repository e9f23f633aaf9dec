/*
 * Runs the fragment's GPS-enabled check again when the posted callback fires.
 */
package unnamed;

class GpsCheckRunnable implements Runnable {

	final ProblemReportFragment owner;

	GpsCheckRunnable(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.checkGpsEnabled();
	}

}
