package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * Runs reverse geocoding on a background thread and reports addresses or errors to the registered
 * listeners.
 */
public final class PositionSink implements PositionSource {
    private static final String TAG = PositionSink.class.getSimpleName();
    private final Geocoder geocoder;
    private LocationException error;
    private final TypedArrayList<SnapshotVisitor> listeners = TypedArrayList.create(SnapshotVisitor.class);
    private final TypedArrayList<GeoAddress> places;
    private Tuple<GeoAddress> result;
    private Thread thread;

    public PositionSink() {
        this.geocoder = new Geocoder(BaseApplication.getInstance());
        this.places = TypedArrayList.create(GeoAddress.class);
    }

    public PositionSink(Locale locale) {
        this.geocoder = new Geocoder(BaseApplication.getInstance(), locale);
        this.places = TypedArrayList.create(GeoAddress.class);
    }

    /**
     * Addresses with a thoroughfare are added first. The rest follow unless they equal one already
     * present, and result becomes a view of the list.
     */
    private void addPlaces(List<Address> list) {
        // addresses with a street come first
        for (Address address : list) {
            if (address.getThoroughfare() != null) {
                this.places.add(new GeoAddress(address));
            }
        }
        for (Address address : list) {
            GeoAddress place = new GeoAddress(address);
            // Because equals treats null fields as matching, an address with fewer fields can be
            // dropped as a duplicate of a fuller one.
            if (this.places.indexOf(place) < 0) {
                this.places.add(place);
            }
        }
        this.result = this.places.toView();
    }

    /**
     * Interrupts a running lookup and waits for it before starting the next. An interrupt received
     * while joining is restored on the caller.
     */
    private void startThread(double lon, double lat) {
        Thread previous = this.thread;
        if (previous != null) {
            previous.interrupt();
            try {
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            this.thread = new Thread(new PositionTask(this, lon, lat), TAG);
            this.thread.start();
        }
    }

    final void lookup(double lon, double lat) {
        Thread thisThread = Thread.currentThread();
        // Up to three attempts, stopping early once this thread is interrupted. An empty reply or
        // an exception leads to another attempt.
        for (int i = 0; i < 3 && !thisThread.isInterrupted(); i++) {
            try {
                // Geocoder takes latitude before longitude. At most 5 addresses are returned.
                List<Address> addresses = this.geocoder.getFromLocation(lat, lon, 5);
                if (!addresses.isEmpty()) {
                    synchronized (this) {
                        this.places.clear();
                        this.error = null;
                        addPlaces(addresses);
                        notifyResult();
                    }
                    clearThread(thisThread);
                    return;
                }
                // Nothing found on the last attempt: reported as an error, so a listener waiting
                // for an answer (e.g. behind a progress dialog) hears back.
                if (i == 2) {
                    synchronized (this) {
                        this.places.clear();
                        this.error = GeolocError.GEOLOC_ADDR.toException();
                        notifyError();
                    }
                }
            } catch (Throwable t) {
                synchronized (this) {
                    this.places.clear();
                    this.error = GeolocError.GEOLOC_ADDR.toException(t);
                    notifyError();
                }
            }
        }
        clearThread(thisThread);
    }

    private synchronized void clearThread(Thread finished) {
        if (this.thread == finished) {
            this.thread = null;
        }
    }

    private void checkNetwork() throws LocationException {
        if (!CellUtils.isConnected()) {
            throw GeolocError.GEOLOC_NONETW.toException();
        }
    }

    /**
     * Listeners are notified last-added first. Results go through acceptWifi.
     */
    private void notifyResult() {
        int i = this.listeners.length() - 1;
        while (i >= 0) {
            this.listeners.get(i).acceptWifi(this.result);
            i--;
        }
    }

    /**
     * Errors go through acceptCell, last-added listener first.
     */
    private void notifyError() {
        int i = this.listeners.length() - 1;
        while (i >= 0) {
            this.listeners.get(i).acceptCell(this.error);
            i--;
        }
    }

    public void cancel() {
        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
            this.thread = null;
        }
    }

    public void addListener(SnapshotVisitor listener) {
        // These checks run only when assertions are enabled. Otherwise a repeated listener is
        // added twice.
        assert listener != null;
        assert this.listeners.indexOf(listener) < 0;
        synchronized (this) {
            this.listeners.add(listener);
        }
    }

    public boolean request(double lon, double lat) throws LocationException {
        // A zero in either coordinate counts as no position and returns false without starting a
        // lookup.
        if (lon == 0.0d || lat == 0.0d) {
            return false;
        }
        // Throws when not connected, before any thread starts.
        checkNetwork();
        startThread(lon, lat);
        return true;
    }

    public boolean request(Location source) throws LocationException {
        return request(source.getLongitude(), source.getLatitude());
    }

    public boolean request(DoublePoint point) throws LocationException {
        // point.x is the longitude and point.y the latitude.
        return request(point.x, point.y);
    }

    public void removeListener(SnapshotVisitor listener) {
        assert this.listeners.indexOf(listener) >= 0;
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

    public boolean requestLastFix() throws LocationException {
        // Returns false while a lookup is running.
        if (this.thread != null) {
            return false;
        }
        return request(LocationTracker.getInstance().getLastFix().getPoint());
    }

    public Tuple<GeoAddress> getResult() {
        return this.result;
    }
}
