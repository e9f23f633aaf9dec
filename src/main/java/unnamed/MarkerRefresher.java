/*
 * Runnable that calls c() on one stored marker; fitCamera posts it to run again 1000 ms later.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;

class MarkerRefresher implements Runnable {

	final ResultMapFragment fragment;
	final Marker marker;

	MarkerRefresher(final ResultMapFragment fragment, final Marker marker) {
		this.fragment = fragment;
		this.marker = marker;
	}

	@Override
	public void run() {
		marker.c();
	}
}
