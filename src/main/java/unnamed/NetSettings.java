package unnamed;

/**
 * Parameters of a network measurement.
 */
public final class NetSettings extends PrefsConfig {

  /* Owner measurement */
  final NetTest test;
  /**
   * URL of the measurement.
   */
  final StringSetting url;
  /**
   * Timeout SA [sec].
   */
  final IntParam timeoutSa;
  /**
   * Data transfer timeout [sec] (download, upload).
   */
  final IntParam timeoutDt;
  /**
   * Timeout NA [sec].
   */
  final IntParam timeoutNa;
  /**
   * Number of parallel streams
   */
  final IntParam streams;
  /* Rates */
  final LoadRateController cellRates;
  final LoadRateController wlanRates;

  NetSettings(final NetTest test, final ConfigKeyType schema,
      final String geturl) {
    super(schema);
    this.test = test;
    this.url = new StringSetting();
    // Defaults are 10 s for each timeout and one stream, until stored preferences replace them.
    this.timeoutSa = new IntParam(10);
    this.timeoutNa = new IntParam(10);
    this.timeoutDt = new IntParam(10);
    this.streams = new IntParam(1);
    this.cellRates = new LoadRateController("cell", 125.0, false);
    this.wlanRates = new LoadRateController("wlan", 125.0, false);
    // Initialize
    this.url.parse(geturl);
    // Parameters
    StringPref.create(this, this.url, NetParamKey.URL).setAllowEmpty(false);
    // Allowed ranges: SA 10–60 s, DT 5–60 s, NA 1–60 s, streams 1–20.
    DoublePref.create(this, this.timeoutSa, NetParamKey.TIMEOUT_SA, 10, 60);
    DoublePref.create(this, this.timeoutDt, NetParamKey.TIMEOUT_DT, 5, 60);
    DoublePref.create(this, this.timeoutNa, NetParamKey.TIMEOUT_NA, 1, 60);
    DoublePref.create(this, this.streams, NetParamKey.STREAMS, 1, 20);
    // Transfert Limits
    this.cellRates.attach(this);
    this.wlanRates.attach(this);
    loadFromPrefs();
    // applyScale runs after loadFromPrefs, so it works on the loaded values rather than the
    // defaults.
    this.cellRates.applyScale();
    this.wlanRates.applyScale();
  }

}
