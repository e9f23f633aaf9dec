/*
 * Location error codes, each backed by a string resource whose ID serves as the error code; either
 * variant can be turned into a LocationException.
 */
package unnamed;

import de.solravik.floq.ui.R;

public enum GeolocError implements ErrorCodeSource {

    /**
     * Device is not in a network.
     */
    GEOLOC_NONETW(R.string.NCQA_ERROR_DV_GEOLOC_NONETW),

    /**
     * Address could not be retrieved.
     */
    GEOLOC_ADDR(R.string.NCQA_ERROR_DV_GEOLOC_GETADR);

    private final int resId;

    private GeolocError(final int resId) {
        this.resId = resId;
    }

    @Override
    public int getCode() {
        return this.resId;
    }

    /**
     * Wraps this code and the given cause; the no-argument variant passes a null cause.
     */
    public LocationException toException(final Throwable cause) {
        return new LocationException(this, cause);
    }

    public LocationException toException() {
        return new LocationException(this);
    }
}
