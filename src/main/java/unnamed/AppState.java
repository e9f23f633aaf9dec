/*
 * Lifecycle states an activity reports when it attaches to the application.
 */
package unnamed;

public enum AppState { created, running, paused }
