package unnamed;

/**
 * Common supertype of the MarkerD..MarkerO marker interfaces; declares no members.
 */
public interface BaseMarker {
}
