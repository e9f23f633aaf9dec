// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

import android.location.Location;

/**
 * Supplies locations to the map's my-location layer. The map calls {@link #activate} once the
 * layer is enabled and this source is set, and {@link #deactivate} when either is undone or the
 * map's view is destroyed.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
