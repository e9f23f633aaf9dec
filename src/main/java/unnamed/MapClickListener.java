/*
 * Turns a tap on the map into a new marker and an address lookup for the tapped point.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {

	final ProblemReportFragment owner;

	MapClickListener(ProblemReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMapClick(LatLng location) {
		owner.placeMarker(location);
	}

}
