/*
 * Connects the Google map's my-location layer to the app's location tracker. Activation subscribes
 * the fragment's listener, stores the map's callback and pushes the last fix at once. Deactivation
 * undoes both.
 */
package unnamed;

import com.google.android.gms.maps.LocationSource;

class LocationSourceListener implements LocationSource {

	final ProblemReportFragment	 owner;

	LocationSourceListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void deactivate() {
		LocationTracker.getInstance().removeObserver(owner.gpsListener);
		owner.    gpsLocationSource = null;
	}

	@Override
	public void activate(OnLocationChangedListener source) {
		LocationTracker.getInstance().addObserver(owner.gpsListener);
		owner.gpsLocationSource = source;
		// Pushing the last known fix right away lets the map show a position before the tracker
		// reports a new one.
		owner.updateLocation(LocationTracker.getInstance().getLastFix());
	}

}
