/*
 * Base for network measurements: builds the NetSettings at construction and exposes them, and
 * derives status and progress from the subclass's RateJob. getRetries reports the share of the
 * transfer timeout already used as a percentage.
 */
package unnamed;

/**
 * Base class for all network measurements.
 */
public abstract class NetTest extends BaseWorkerTask {

  /**
   * Sensor logger for the job.
   */
  protected final SensorLogger logger;
  /**
   * Settings.
   */
  protected final NetSettings settings;

  NetTest(final SensorLogger logger, final ConfigKeyType schema,
      final String url) {
    this.logger = logger;
    this.settings = new NetSettings(this, schema, url);
  }

  // ///////////////////////////////////////////////////////////////////////////
  // API
  // ///////////////////////////////////////////////////////////////////////////

  public LoadRateController createRequest(final TestSettings kind) {
    // Only wifi selects the WLAN rate limits; every other kind, including none, gets the cellular
    // ones.
    switch (kind) {
    case wifi:
      return this.settings.wlanRates;
    default:
      return this.settings.cellRates;
    }
  }

  @Override
  public final PrefsConfig getParams() {
    return settings;
  }

  @Override
  public TestJob getStatus() {
    return getRateJob();
  }

  @Override
  public final int getRetries() {
    final RateJob job = getRateJob();
    final int elapsedMs = job.isActive() ? (int) (System.currentTimeMillis() - job.timeJobBeg)
        : (int) (job.timeJobEnd - job.timeJobBeg);
    // Percentage of the transfer timeout elapsed, capped at 100; e.g. 4500 ms with timeoutDt 10
    // gives 4500*100/10000 = 45.
    return Math.min(100, elapsedMs * 100 / (this.settings.timeoutDt.value
        * 1000));
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Abstract
  // ///////////////////////////////////////////////////////////////////////////

  public abstract RateJob getRateJob();

}
