// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** An image laid on a GoogleMap, made by addGroundOverlay. a() is the obfuscated remove. */
public final class GroundOverlay {

    private final GoogleMap map;
    private final GroundOverlayOptions options;

    /** Made by GoogleMap.addGroundOverlay only. */
    public GroundOverlay(GoogleMap map, GroundOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getLocation();
    }

    /** Test hook: the image the overlay was added with. */
    public BitmapDescriptor getImage() {
        return options.getImage();
    }

    public void remove() {
        map.groundOverlayRemoved(this);
    }

    /** Obfuscated remove. */
    public void a() {
        remove();
    }
}
