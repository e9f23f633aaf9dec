package unnamed;

/**
 * Marker for the store of the user's problem reports (ProblemTable).
 */
public interface ProblemStore {
}
