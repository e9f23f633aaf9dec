package unnamed;

/**
 * Marker for the fragments that take part in a report; it declares no members.
 */
public interface ReportCallback {
}
