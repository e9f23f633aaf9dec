/*
 * Runs one test away from the service thread and then calls stillRunning with false, so the
 * controller can end the series once the last counted run has finished.
 */
package unnamed;

import de.solravik.floq.system.srv.auto.NCQAsrvAutoRunner;

class AutoTestRunThread extends Thread {

  final AutoTestController controller;
  final NCQAsrvAutoRunner  runner;

  AutoTestRunThread(final AutoTestController controller, final String threadName, final NCQAsrvAutoRunner service) {
    super(threadName);
    this.controller = controller;
    this.runner = service;
  }

  @Override
  public void run() {
    controller.runTest();
    controller.stillRunning(runner, false);
  }
}
