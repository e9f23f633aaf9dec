package unnamed;

/**
 * Empty extension of BaseMarker; implementers gain no extra methods from it.
 */
public interface MarkerL extends BaseMarker {
}
