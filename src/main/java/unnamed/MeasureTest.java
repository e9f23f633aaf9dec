/*
 * Base for tests whose reported status is their own TestSession, which subclasses supply through
 * getSession.
 */
package unnamed;

public abstract class MeasureTest extends BaseWorkerTask {
   final SensorLogger context;

   MeasureTest(SensorLogger context) {
      this.context = context;
   }

   @Override
   public TestJob getStatus() {
      return this.getSession();
   }

   public abstract TestSession getSession();
}
