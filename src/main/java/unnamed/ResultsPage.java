package unnamed;

/**
 * Joins SessionListener and Uploadable under one type and declares no members of its own.
 */
public interface ResultsPage extends SessionListener, Uploadable {
}
