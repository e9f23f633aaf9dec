// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

/** Settings for GoogleMap.addMarker. The a(..) setters are the obfuscated position and icon. */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Obfuscated position. */
    public MarkerOptions a(LatLng position) {
        return position(position);
    }

    /** Obfuscated icon. */
    public MarkerOptions a(BitmapDescriptor icon) {
        return icon(icon);
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
