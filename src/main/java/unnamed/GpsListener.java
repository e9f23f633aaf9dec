/*
 * Forwards each position fix from the location tracker into the report fragment's location
 * handling.
 */
package unnamed;

class GpsListener extends PositionListener {

	final ProblemReportFragment owner;

	GpsListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLocation(LocationFix fix) {
		owner.updateLocation(fix);
	}

}
