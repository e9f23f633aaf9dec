/*
 * Worker thread that runs trackLoop; startTracking starts it and stopTracking interrupts it.
 */
package unnamed;

class TrackThread extends Thread {

  final TrackController controller;

  TrackThread(final TrackController tracker, final String name) {
    super(name);
    this.controller = tracker;
  }

  @Override
  public void run() {
    controller.trackLoop();
  }
}
