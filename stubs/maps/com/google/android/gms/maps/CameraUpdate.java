// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move, made by {@link CameraUpdateFactory} and applied by GoogleMap. */
public final class CameraUpdate {

    static final int ZOOM_TO = 0;
    static final int LAT_LNG = 1;
    static final int LAT_LNG_ZOOM = 2;
    static final int BOUNDS = 3;

    private final int kind;
    private final LatLng latLng;
    private final float zoom;
    private final LatLngBounds bounds;
    /** Box the bounds must fit into; 0 means the map's own size. */
    private final int width, height, padding;

    CameraUpdate(int kind, LatLng latLng, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.kind = kind;
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this update, from the current one on a map of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
        switch (kind) {
            case ZOOM_TO:
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            case LAT_LNG:
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            case LAT_LNG_ZOOM:
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            default:
                return new CameraPosition(bounds.getCenter(), fitZoom(mapWidth, mapHeight), current.tilt, current.bearing);
        }
    }

    /** The largest zoom at which the bounds fit into the box less the padding on each side. */
    private float fitZoom(int mapWidth, int mapHeight) {
        final double w = Math.max(1, (width > 0 ? width : mapWidth) - 2 * padding);
        final double h = Math.max(1, (height > 0 ? height : mapHeight) - 2 * padding);
        double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
        if (spanX < 0) {
            spanX += 1; // the bounds cross the antimeridian
        }
        final double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        final double tile = Projection.tileSize();
        final double zoomX = spanX > 0 ? log2(w / (spanX * tile)) : GoogleMap.MAX_ZOOM;
        final double zoomY = spanY > 0 ? log2(h / (spanY * tile)) : GoogleMap.MAX_ZOOM;
        return (float) Math.min(zoomX, zoomY);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
