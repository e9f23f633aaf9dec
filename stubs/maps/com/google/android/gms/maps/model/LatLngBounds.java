// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

/**
 * A lat/lng rectangle. b and c are the obfuscated southwest and northeast. When southwest's
 * longitude is greater than northeast's, the bounds cross the antimeridian.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;
    /** Obfuscated southwest. */
    public final LatLng b;
    /** Obfuscated northeast. */
    public final LatLng c;

    /** @throws IllegalArgumentException if southwest lies north of northeast, as in the real class */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
        this.b = southwest;
        this.c = northeast;
    }

    public LatLng getCenter() {
        final double lat = (southwest.latitude + northeast.latitude) / 2;
        final double lng = southwest.longitude <= northeast.longitude
                ? (southwest.longitude + northeast.longitude) / 2
                : (southwest.longitude + northeast.longitude + 360) / 2;
        return new LatLng(lat, lng);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
