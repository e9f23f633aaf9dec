/*
 * Reverse-geocodes the current position when the map's my-location button is pressed.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {

	final ProblemReportFragment owner;

	MyLocationButtonListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMyLocationButtonClick() {
		owner.useCurrentLocation();
		// Returning false keeps the map's own behaviour, which centres the camera on the user.
		return false;
	}

}
