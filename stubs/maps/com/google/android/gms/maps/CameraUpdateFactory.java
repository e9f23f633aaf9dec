// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes CameraUpdates. The a(..) overloads are the obfuscated names the code also calls. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, null, zoom, null, 0, 0, 0);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.LAT_LNG, latLng, 0, null, 0, 0, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraUpdate.LAT_LNG_ZOOM, latLng, zoom, null, 0, 0, 0);
    }

    /**
     * Centres the bounds and zooms so they fit the map less padding px on each side. The real
     * library throws when the map is not laid out yet; here the screen size stands in for it.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.BOUNDS, null, 0, bounds, 0, 0, padding);
    }

    /** As above, with the bounds fitted into a width x height px box. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(CameraUpdate.BOUNDS, null, 0, bounds, width, height, padding);
    }

    /** Obfuscated zoomTo. */
    public static CameraUpdate a(float zoom) {
        return zoomTo(zoom);
    }

    /** Obfuscated newLatLng. */
    public static CameraUpdate a(LatLng latLng) {
        return newLatLng(latLng);
    }

    /** Obfuscated newLatLngBounds(bounds, width, height, padding). */
    public static CameraUpdate a(LatLngBounds bounds, int width, int height, int padding) {
        return newLatLngBounds(bounds, width, height, padding);
    }
}
