// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen mapping of the camera at the time it was taken: Web Mercator with 256 dp tiles, the
 * camera target at the centre of the map view, no tilt or bearing. a() and a(LatLng) are the
 * obfuscated getVisibleRegion and toScreenLocation.
 */
public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final double centerX, centerY; // world coordinates, 0..1
    private final double worldSize;        // px
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
        this.worldSize = tileSize() * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centerX;
        dx -= Math.floor(dx + 0.5); // nearest copy of the world
        final double dy = worldY(location.latitude) - centerY;
        return new Point((int) Math.round(dx * worldSize + width / 2.0),
                (int) Math.round(dy * worldSize + height / 2.0));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }

    /** Obfuscated getVisibleRegion. */
    public VisibleRegion a() {
        return getVisibleRegion();
    }

    /** Obfuscated toScreenLocation. */
    public Point a(LatLng location) {
        return toScreenLocation(location);
    }

    private LatLng fromScreen(double x, double y) {
        final double wx = centerX + (x - width / 2.0) / worldSize;
        final double wy = Math.max(0, Math.min(1, centerY + (y - height / 2.0) / worldSize));
        final double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, wx * 360 - 180);
    }

    /** Longitude as a world x in 0..1. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a world y in 0..1, north at 0. */
    static double worldY(double latitude) {
        final double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    /** The world's size in px at zoom 0. */
    static double tileSize() {
        final float density = Resources.getSystem().getDisplayMetrics().density;
        return 256 * (density > 0 ? density : 1);
    }
}
