package unnamed;

/**
 * Marker for the logging front end (Logger2, whose members are all static); it declares no members.
 */
public interface LogFacade {
}
