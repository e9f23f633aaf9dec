/*
 * Runs the HTTP download measurement on a worker thread. doWork resolves the host into the
 * RateJob, configures and starts the HttpDownloadExec, starts the job, then waits on a semaphore.
 * Byte counts reach RateJob.addBytes through DownloadProgressListener and onBytes; onError ends
 * the job and releases the semaphore. cancel marks the result unknown, interrupts the worker and
 * stops the executor.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Download measurement.
 */
public final class HttpDownloadTest extends NetTest {

  /* Download task */
  private final HttpDownloadExec exec;
  /* Main job */
  private final RateJob job;
  /* Sync */
  private final Semaphore done;

  HttpDownloadTest(final SensorLogger logger) {
    super(logger, DownloadParamKey.KEY, "http://files.example/get/2mb.xwd");
    // Keep-alive is turned off process-wide through system properties, so each download opens a
    // new connection.
    System.setProperty("http.keepAlive", "false");
    System.setProperty("http.keepAlive.remainingData", "0");

    this.job = new RateJob(this, "HTTP_DL");
    this.done = new Semaphore(0);
    this.exec = new HttpDownloadExec(new DownloadProgressListener(this));
  }

  void onBytes(final int nbs) {
    this.job.addBytes(nbs, true);
  }

  void onError(final Throwable error) {
    // Null or an InterruptedException counts as a normal end and finishes the job unless the task
    // already failed; a SocketTimeoutException marks a timeout, anything else a failure. Each path
    // releases the semaphore.
    if (error != null && !(error instanceof InterruptedException)) {
      if (error instanceof SocketTimeoutException) {
        job.timeout();
      } else {
        job.fail(error);
      }
      done.release();
    } else {
      if (!isFailed()) {
        this.job.finish();
      }
      done.release();
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // BaseWorkerTask API
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  public int getPriority() {
    return 1000;
  }

  @Override
  protected void doWork() {
    // 1. Resolve
    final URL server;
    try {
      server = new URL(this.settings.url.text);
      this.job.resolve(server.getHost());
    } catch (Throwable ex) {
      reportError(NetError.NET_DLD_INIT, ex);
      return;
    }

    // 2. Loop
    Logger2.debug("HTTP_DL", "Semaphore: %d", done.availablePermits());
    // Release then drain leaves zero permits, so a permit left over from an earlier run cannot end
    // this wait early.
    this.done.release();
    this.done.drainPermits();
    this.exec.withSimulation(AppSession.isSettingsFlagSet());
    this.exec.withUrl(server);
    this.exec.withTestCount(settings.streams.value);
    this.exec.withTimeouts(this.settings.timeoutSa.value * 1000, this.settings.timeoutNa.value * 1000);
    this.exec.start();
    this.job.start(this.settings.timeoutDt.value * 1000);
    try {
      Logger2.debug("HTTP_DL", "Semaphore: %d", done.availablePermits());
      // Waits at most the transfer timeout plus 200 ms, e.g. 10200 ms for timeoutDt 10; an
      // interrupt restores the flag and falls through to stop.
      done.tryAcquire(this.settings.timeoutDt.value * 1000 + 200, TimeUnit.MILLISECONDS);
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    }
    this.exec.stop();
  }

  @Override
  public String getName() {
    return "HTTP_DL";
  }

  // ///////////////////////////////////////////////////////////////////////////
  // API
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  public TestJob getStatus() {
    return getRateJob();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // BaseWorkerTask
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  public void cancel() {
    this.job.markUnknown();
    if (isRunning()) {
      final Thread t = this.getThread();
      if (t != null) {
        t.interrupt();
      }
    }
    this.exec.stop();
  }

  @Override
  public RateJob getRateJob() {
    return this.job;
  }

}
