/*
 * Base for tasks whose work lives in doWork. execute records the calling thread, so isRunning is
 * true only while doWork runs. It maps the outcome onto the TestJob from getStatus: stop on a
 * normal end, markUnknown on interrupt, and fail on any other throwable.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class BaseWorkerTask implements ManagedTask {

  /**
   * volatile, so isRunning called from other threads sees the latest value.
   */
  private volatile Thread thread;

  BaseWorkerTask() {
  }

  /**
   * Fails the job with the wrapped error. The exception itself is always logged but is attached
   * only in debug sessions.
   */
  protected final void reportError(final NetError error, final Throwable ex) {
    TestJob job = getStatus();
    Logger2.error(getName(), IoUtils.stackTraceToString(ex));
    job.fail(error.wrap(AppSession.isDebug() ? ex : null));
  }

  @Override
  public boolean isRunning() {
    return thread != null;
  }

  @Override public final void execute() {
    thread = Thread.currentThread();
    TestJob job = getStatus();
    try {
      Logger2.info(getName(), "started");
      job.begin();
      doWork();
      thread = null;
      job.stop();
      Logger2.info(getName(), "finished");
    } catch (Throwable ex) {
      if (ex instanceof InterruptedException) {
        Logger2.info(getName(), "interrupted");
        job.markUnknown();
      } else {
        Logger2.error(getName(), ex);
        job.fail(ex);
      }
    } finally {
      thread = null;
    }
  }

  @Override public boolean isFailed() {
    return getStatus().failed;
  }

  @Override public final Throwable getError() {
    return getStatus().error;
  }

  @Override public int getPriority() {
    return 0;
  }

  protected abstract void doWork() throws InterruptedException, MalformedURLException, UnknownHostException, NetException;

  protected final Thread getThread() {
    return thread;
  }
}
