/*
 * Contract for a task that builds its request from TestSettings, runs through execute, and reports
 * its state, error, priority, name, params and retries.
 */
package unnamed;

public interface ManagedTask extends SessionListener, DialogShowable {

  LoadRateController createRequest(TestSettings settings);

  boolean isRunning();

  void execute();

  boolean isFailed();

  Throwable getError();

  int getPriority();

  String getName();

  PrefsConfig getParams();

  TestJob getStatus();

  void cancel();

  int getRetries();
}
