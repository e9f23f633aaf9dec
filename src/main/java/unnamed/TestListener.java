/*
 * Receives TestController's run events; onResult gets null when a run does not complete.
 */
package unnamed;

public interface TestListener {
   void onCleanup();

   void onResult(TestSummary summary, SensorLogger logger);

   void onTestStarted(TestType type);

   void onError(Throwable error);

   void onProgress(TestType type);

   void onTestFinished(TestType type);
}
