/*
 * The TrackController constructor registers this as a JVM shutdown hook. It only calls
 * restartAlarm, which does nothing while tracking is inactive.
 */
package unnamed;

/**
 * Plant beim Beenden einen Service-Neustart.
 */
class TrackShutdownThread extends Thread {

  final TrackController controller;

  TrackShutdownThread(final TrackController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.restartAlarm();
  }
}
