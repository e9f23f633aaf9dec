package unnamed;

/**
 * Marker for classes that keep records in the local database.
 */
public interface Storable {
}
