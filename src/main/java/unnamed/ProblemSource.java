package unnamed;

/**
 * Marker for the sources of problem-report data; it declares no members.
 */
public interface ProblemSource {
}
