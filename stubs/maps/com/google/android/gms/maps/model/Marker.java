// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker on a GoogleMap, made by addMarker. It keeps its position, icon and visibility. Its
 * info window opens only while it is visible and on the map; hiding or removing the marker
 * closes it. Obfuscated names: a(boolean) setVisible, a(LatLng) setPosition, b() getPosition,
 * c() showInfoWindow, d() hideInfoWindow.
 */
public final class Marker {

    private final GoogleMap map;
    private final BitmapDescriptor icon;
    private LatLng position;
    private boolean visible = true;
    private boolean removed;

    /** Made by GoogleMap.addMarker only. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        if (visible && !removed) {
            map.markerInfoWindow(this, true);
        }
    }

    public void hideInfoWindow() {
        map.markerInfoWindow(this, false);
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    /** Takes the marker off the map; later calls on it change nothing on the map. */
    public void remove() {
        if (!removed) {
            removed = true;
            map.markerRemoved(this);
        }
    }

    /** Test hook: the icon the marker was added with. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Obfuscated setVisible. */
    public void a(boolean visible) {
        setVisible(visible);
    }

    /** Obfuscated setPosition. */
    public void a(LatLng position) {
        setPosition(position);
    }

    /** Obfuscated getPosition. */
    public LatLng b() {
        return getPosition();
    }

    /** Obfuscated showInfoWindow. */
    public void c() {
        showInfoWindow();
    }

    /** Obfuscated hideInfoWindow. */
    public void d() {
        hideInfoWindow();
    }
}
