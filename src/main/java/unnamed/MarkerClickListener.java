/*
 * Handles a marker tap by selecting the entry at the marker's index in markerMap and animating the
 * camera onto the marker.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    MarkerClickListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public boolean onMarkerClick(Marker mapMarker) {
        owner.selectItem(this.owner.markerMap.indexOf(mapMarker));
        GoogleMap map = this.owner.mapFragment.getMap();
        // Zooms to at least 12 and keeps any closer zoom, e.g. 9 becomes 12 while 15 stays 15.
        float zoom = Math.max(12.0F, this.owner.zoomLevel);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(mapMarker.getPosition(), zoom));

        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true;
    }

    final ResultMapFragment owner;
}
