package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Singleton that follows the device position through GPS and network location updates. It keeps
 * the last fix, which is never null, and tells its observers of every new fix.
 */
public final class LocationTracker extends LocationController implements LocationListener {

    private static final String TAG = "DV_LOC";

    /* Minimum time between updates [ms] */
    private static final long UPDATE_INTERVAL = 1000L;

    private static final LocationTracker INSTANCE = new LocationTracker();

    /* Observers, notified newest first */
    private final TypedArrayList<PositionListener> observers = TypedArrayList.create(PositionListener.class);

    /* Last fix; a 0/0 location until one is known */
    private volatile LocationFix lastFix;

    /* True once a provider has delivered a fix */
    private volatile boolean realFix;

    /* Enabled by start(); SessionTimer resumes and stops only enabled monitors */
    private volatile boolean enabled;

    /* Registered for updates */
    private boolean listening;

    private LocationTracker() {
        this.lastFix = new LocationFix(new Location(""));
        seedLastFix();
    }

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Enables the tracker and registers it for location updates.
     */
    public static void start() {
        INSTANCE.enabled = true;
        INSTANCE.resume();
    }

    private static LocationManager getLocationManager() {
        return (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @return the last fix; never null
     */
    public LocationFix getLastFix() {
        return this.lastFix;
    }

    /**
     * @return true once a provider has delivered a fix; a seeded or empty fix is not real
     */
    public boolean hasRealFix() {
        return this.realFix;
    }

    public boolean isGpsEnabled() {
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * While no real fix has come in, the newest last known location of the GPS and network
     * providers becomes the last fix.
     */
    public void seedLastFix() {
        if (!this.realFix) {
            final LocationManager lm = getLocationManager();
            Location best = null;
            for (final String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    final Location location = lm.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (final RuntimeException ex) {
                    // Missing provider or permission.
                    Logger2.warn(TAG, "%s: %s", provider, ex);
                }
            }
            if (best != null) {
                this.lastFix = new LocationFix(best);
            }
        }
    }

    public void addObserver(final PositionListener observer) {
        synchronized (this.observers) {
            this.observers.add(observer);
        }
    }

    public void removeObserver(final PositionListener observer) {
        synchronized (this.observers) {
            this.observers.remove(observer);
        }
    }

    @Override
    public boolean isRunning() {
        return this.enabled;
    }

    /**
     * Registers for GPS and network updates, delivered on the main thread. Does nothing while
     * registered.
     */
    @Override
    synchronized void resume() {
        if (!this.listening) {
            final LocationManager lm = getLocationManager();
            requestUpdates(lm, LocationManager.GPS_PROVIDER);
            requestUpdates(lm, LocationManager.NETWORK_PROVIDER);
            this.listening = true;
        }
    }

    @Override
    synchronized void stop() {
        if (this.listening) {
            getLocationManager().removeUpdates(this);
            this.listening = false;
        }
    }

    private void requestUpdates(final LocationManager lm, final String provider) {
        try {
            lm.requestLocationUpdates(provider, UPDATE_INTERVAL, 0f, this, Looper.getMainLooper());
        } catch (final RuntimeException ex) {
            // Missing provider or permission: the other provider may still deliver.
            Logger2.warn(TAG, "%s: %s", provider, ex);
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        final LocationFix fix = new LocationFix(location);
        this.lastFix = fix;
        this.realFix = true;
        synchronized (this.observers) {
            for (int i = this.observers.length() - 1; i >= 0; --i) {
                this.observers.get(i).onLocation(fix);
            }
        }
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }
}
