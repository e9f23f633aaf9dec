// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map's state: camera, markers, ground overlays, map type, UI settings, my-location layer and
 * listeners. Camera updates apply at once (animateCamera does not animate); the
 * OnCameraChangeListener is told on the main looper afterwards, once per batch of moves, as the
 * real map does after it has drawn. The single-letter overloads are the obfuscated names of an
 * old shrunk build that part of the code calls. The perform.. and get.. methods at the end stand
 * in for user input and let a test look at the map.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    /**
     * Supplies an info window's view. The map asks getInfoWindow first and, if it returns null,
     * getInfoContents. a and b are the obfuscated getInfoContents and getInfoWindow; by default
     * each real method forwards to its obfuscated twin, so an adapter may implement either pair.
     */
    public interface InfoWindowAdapter {
        default View getInfoWindow(Marker marker) {
            return b(marker);
        }

        default View getInfoContents(Marker marker) {
            return a(marker);
        }

        /** Obfuscated getInfoContents. */
        default View a(Marker marker) {
            return null;
        }

        /** Obfuscated getInfoWindow. */
        default View b(Marker marker) {
            return null;
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        /** True if the click was handled; otherwise the map centres the marker and shows its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        /** True if the click was handled; otherwise the map moves the camera to the user's location. */
        boolean onMyLocationButtonClick();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean cameraChangePending;
    private int mapType = MAP_TYPE_NORMAL;

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private LocationSource activeSource;
    private SourceListener activeListener;
    private Location myLocation;

    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap() {
    }

    // ---- camera

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        final CameraPosition next = update.apply(camera, width(), height());
        final float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (cameraChangeListener != null && !cameraChangePending) {
            cameraChangePending = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cameraChangePending = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
            });
        }
    }

    /** Jumps like moveCamera: nothing is animated here. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    /** Obfuscated getCameraPosition. */
    public final CameraPosition b() {
        return getCameraPosition();
    }

    /** Obfuscated moveCamera. */
    public final void a(CameraUpdate update) {
        moveCamera(update);
    }

    /** Obfuscated animateCamera. */
    public final void b(CameraUpdate update) {
        animateCamera(update);
    }

    /** Obfuscated getProjection. */
    public final Projection e() {
        return getProjection();
    }

    // ---- settings

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final int getMapType() {
        return mapType;
    }

    /** Obfuscated getUiSettings. */
    public final UiSettings d() {
        return getUiSettings();
    }

    /** Obfuscated setMapType. */
    public final void a(int type) {
        setMapType(type);
    }

    // ---- my-location layer

    /** While enabled, a set LocationSource is active. */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Replaces the location source; the old one, if active, is deactivated first. */
    public final void setLocationSource(LocationSource source) {
        if (source != activeSource) {
            deactivateLocationSource();
        }
        locationSource = source;
        updateLocationSource();
    }

    /** The last location the active source reported, or null while the layer is off. */
    public final Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    /** Obfuscated setMyLocationEnabled. */
    public final void a(boolean enabled) {
        setMyLocationEnabled(enabled);
    }

    /** Obfuscated setLocationSource. */
    public final void a(LocationSource source) {
        setLocationSource(source);
    }

    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null) {
            if (activeListener == null) {
                activeSource = locationSource;
                activeListener = new SourceListener();
                activeSource.activate(activeListener);
            }
        } else {
            deactivateLocationSource();
        }
    }

    private void deactivateLocationSource() {
        if (activeListener != null) {
            final LocationSource source = activeSource;
            activeListener = null;
            activeSource = null;
            source.deactivate();
        }
    }

    /** The listener handed to LocationSource.activate; it goes stale on deactivate. */
    private final class SourceListener implements LocationSource.OnLocationChangedListener {
        @Override
        public void onLocationChanged(Location location) {
            if (activeListener == this && location != null) {
                myLocation = location;
            }
        }
    }

    // ---- listeners

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Obfuscated setOnCameraChangeListener. */
    public final void a(OnCameraChangeListener listener) {
        setOnCameraChangeListener(listener);
    }

    /** Obfuscated setOnMarkerClickListener. */
    public final void a(OnMarkerClickListener listener) {
        setOnMarkerClickListener(listener);
    }

    /** Obfuscated setOnMapClickListener. */
    public final void a(OnMapClickListener listener) {
        setOnMapClickListener(listener);
    }

    /** Obfuscated setInfoWindowAdapter. */
    public final void a(InfoWindowAdapter adapter) {
        setInfoWindowAdapter(adapter);
    }

    // ---- markers and overlays

    /** @throws IllegalArgumentException if the options have no position, as in the real map */
    public final Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Marker position must be set before adding marker");
        }
        final Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        final GroundOverlay overlay = new GroundOverlay(this, options);
        groundOverlays.add(overlay);
        return overlay;
    }

    /** Obfuscated addMarker. */
    public final Marker a(MarkerOptions options) {
        return addMarker(options);
    }

    /** Obfuscated addGroundOverlay. */
    public final GroundOverlay a(GroundOverlayOptions options) {
        return addGroundOverlay(options);
    }

    /** Stand-in plumbing for Marker.remove(); not part of the real API. */
    public final void markerRemoved(Marker marker) {
        markerInfoWindow(marker, false);
        markers.remove(marker);
    }

    /**
     * Stand-in plumbing for Marker.showInfoWindow()/hideInfoWindow(); not part of the real API.
     * One info window is open at a time; its view comes from the InfoWindowAdapter (null without
     * one, where the real map would draw its default window).
     */
    public final void markerInfoWindow(Marker marker, boolean show) {
        if (show) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            infoWindowMarker = marker;
            infoWindowView = window;
        } else if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    /** Stand-in plumbing for GroundOverlay.remove(); not part of the real API. */
    public final void groundOverlayRemoved(GroundOverlay overlay) {
        groundOverlays.remove(overlay);
    }

    // ---- the map view (set by SupportMapFragment)

    void attachView(View view) {
        this.view = view;
    }

    /** The view is gone: the location source is deactivated, as the real map does. */
    void detachView() {
        deactivateLocationSource();
        view = null;
    }

    private int width() {
        if (view != null && view.getWidth() > 0) {
            return view.getWidth();
        }
        return Math.max(1, Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    private int height() {
        if (view != null && view.getHeight() > 0) {
            return view.getHeight();
        }
        return Math.max(1, Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    // ---- test hooks: simulated user input and inspection (not part of the real API)

    /** A tap on the map at point: closes the open info window, then tells the OnMapClickListener. */
    public final void performMapClick(LatLng point) {
        if (infoWindowMarker != null) {
            markerInfoWindow(infoWindowMarker, false);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /**
     * A tap on a visible marker of this map. Unless the OnMarkerClickListener handles it, the camera
     * centres the marker and its info window opens.
     *
     * @return true if the listener handled the click; false otherwise, or if the marker cannot be tapped
     */
    public final boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            return false;
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
        return false;
    }

    /**
     * A tap on the my-location button, which exists while the my-location layer and the button are
     * enabled. Unless the listener handles it, the camera moves to the last known location.
     *
     * @return true if the listener handled the click; false otherwise, or if there is no button
     */
    public final boolean performMyLocationButtonClick() {
        if (!myLocationEnabled || !uiSettings.isMyLocationButtonEnabled()) {
            return false;
        }
        if (myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick()) {
            return true;
        }
        if (myLocation != null) {
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
        }
        return false;
    }

    /** The markers on the map, oldest first (a copy). */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The ground overlays on the map, oldest first (a copy). */
    public final List<GroundOverlay> getGroundOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(groundOverlays));
    }

    /** The marker whose info window is open, or null. */
    public final Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The view the InfoWindowAdapter gave for the open info window, or null. */
    public final View getInfoWindowView() {
        return infoWindowView;
    }

    /** The location source set on the map, or null. */
    public final LocationSource getLocationSource() {
        return locationSource;
    }

    /** Whether a location source is activated now. */
    public final boolean isLocationSourceActive() {
        return activeListener != null;
    }
}
