/*
 * Acts as the map's location source. activate subscribes the fragment's positionListener to
 * LocationTracker, keeps the map's listener and sends the last known fix at once. deactivate
 * unsubscribes and drops the listener.
 */
package unnamed;

import com.google.android.gms.maps.LocationSource;

class SessionCallback implements LocationSource {
    SessionCallback(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public void deactivate() {
        LocationTracker.getInstance().removeObserver(this.owner.positionListener);
        owner.locationCallback = null;
    }

    @Override
    public void activate(OnLocationChangedListener sessionInfo) {
        LocationTracker.getInstance().addObserver(this.owner.positionListener);
        owner.locationCallback = sessionInfo;
        // Sending the last fix right away gives the map a position before the next tracker update
        // arrives.
        this.owner.dispatchEvent(LocationTracker.getInstance().getLastFix());
    }

    final ResultMapFragment owner;
}
