/*
 * Marker extending Storable with no members of its own; NetworkTable and ProblemTable implement
 * it.
 */
package unnamed;

public interface StorableRecord extends Storable {
}
