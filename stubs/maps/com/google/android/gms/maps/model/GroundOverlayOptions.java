// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

/** Settings for GoogleMap.addGroundOverlay. a(..) are the obfuscated image and position. */
public final class GroundOverlayOptions {

    private BitmapDescriptor image;
    private LatLng location;
    private float width, height;

    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    /** The image's centre and its size in metres. */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Obfuscated image. */
    public GroundOverlayOptions a(BitmapDescriptor image) {
        return image(image);
    }

    /** Obfuscated position. */
    public GroundOverlayOptions a(LatLng location, float width, float height) {
        return position(location, width, height);
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
