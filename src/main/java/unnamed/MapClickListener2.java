/*
 * Forwards every tap on the map to the owning ResultMapFragment as selectItem(-1), ignoring the
 * tapped coordinates.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener2 implements GoogleMap.OnMapClickListener {
    MapClickListener2(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        owner.selectItem(-1);
    }

    final ResultMapFragment owner;
}
