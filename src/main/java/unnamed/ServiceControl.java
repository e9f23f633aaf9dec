package unnamed;

/**
 * Marker for the controllers of the background services (auto test, tracking); it declares no members.
 */
public interface ServiceControl {
}
