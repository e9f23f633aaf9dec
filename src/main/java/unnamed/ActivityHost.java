package unnamed;

/**
 * Marker for the activities of the app shell; it declares no members.
 */
public interface ActivityHost {
}
