/*
 * Worker thread created by TestController.start; it runs the whole test sequence through runTest.
 */
package unnamed;

class ControllerThread extends Thread {
   final TestController controller;

   ControllerThread(TestController controller, String name) {
      super(name);
      this.controller = controller;
   }

   @Override
   public void run() {
      this.controller.runTest();
   }
}
