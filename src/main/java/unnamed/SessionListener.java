package unnamed;

/**
 * Marker for objects that take part in a test session; it declares no members.
 */
public interface SessionListener {
}
