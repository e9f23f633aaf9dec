package unnamed;

class MarkerClickListener implements MarkerClickHandler {
    MarkerClickListener(ResultMapFragment media_browser_fragment) {
        this.owner = media_browser_fragment;
    }

    @Override
    public boolean onMarkerClick(MapMarker mapMarker) {
        owner.selectItem(this.owner.markerMap.indexOf(mapMarker));
        MapController map = this.owner.mapFragment.getMap();
        float zoom = Math.max(12.0F, this.owner.zoomLevel);
        map.animateCamera(CameraUpdates.newLatLngZoom(mapMarker.getPosition(), zoom));

        return true;
    }

    final ResultMapFragment owner;
}
