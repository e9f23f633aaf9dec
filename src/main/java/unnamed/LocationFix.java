package unnamed;

import android.location.Location;

/**
 * One position sample: the platform location and the time it was taken into the log.
 */
public final class LocationFix {

    /* Platform location */
    private final Location location;

    /* Time of receipt [ms since epoch] */
    private final long timestamp;

    LocationFix(final Location location) {
        this.location = location;
        this.timestamp = System.currentTimeMillis();
    }

    public Location getLocation() {
        return this.location;
    }

    /**
     * @return the position as a point, longitude first and latitude second
     */
    public DoublePoint getPoint() {
        return new DoublePoint(this.location.getLongitude(), this.location.getLatitude());
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
