/*
 * AppException carrying a GeolocError code, built through GeolocError.toException.
 */
package unnamed;

public final class LocationException extends AppException {

    LocationException(final GeolocError code) {
        super(code, null);
    }

    LocationException(final GeolocError code, final Throwable cause) {
        super(code, cause);
    }
}
