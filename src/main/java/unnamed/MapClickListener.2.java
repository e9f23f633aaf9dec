package unnamed;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements MapClickHandler {
    MapClickListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        owner.selectItem(-1);
    }

    final ResultMapFragment owner;
}
