// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

/** The part of the map on screen, as its bounding box. f is the obfuscated latLngBounds. */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;
    /** Obfuscated latLngBounds. */
    public final LatLngBounds f;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
        this.f = latLngBounds;
    }
}
