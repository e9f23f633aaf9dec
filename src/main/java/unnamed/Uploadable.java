package unnamed;

/**
 * Marker for the parts whose data goes into an upload or report; it declares no members.
 */
public interface Uploadable {
}
