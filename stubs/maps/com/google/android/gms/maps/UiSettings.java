// Stand-in for the Google Maps Android API (play-services-maps), not the real library: a plain
// Java class that lets the app run without Play services. Nothing is rendered.
package com.google.android.gms.maps;

/**
 * The map's UI switches. They only store their value. a..e are the obfuscated setters that
 * ResultMapFragment calls; their real names are not known, so they are kept apart from the named
 * ones.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean compassEnabled = true;
    private boolean flagA, flagB, flagC, flagD, flagE;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public boolean isCompassEnabled() { return compassEnabled; }

    /** Obfuscated setter; stored only. */
    public void a(boolean enabled) { flagA = enabled; }

    /** Obfuscated setter; stored only. */
    public void b(boolean enabled) { flagB = enabled; }

    /** Obfuscated setter; stored only. */
    public void c(boolean enabled) { flagC = enabled; }

    /** Obfuscated setter; stored only. */
    public void d(boolean enabled) { flagD = enabled; }

    /** Obfuscated setter; stored only. */
    public void e(boolean enabled) { flagE = enabled; }
}
