package unnamed;

/**
 * Marker for the providers of positions or addresses (PositionSink); it declares no members.
 */
public interface PositionSource {
}
