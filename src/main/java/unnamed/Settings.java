package unnamed;

import java.text.NumberFormat;

/**
 * Preference holder for preparation controller.
 * 
 */
@SuppressWarnings("unused")
public final class Settings extends PrefsConfig
{
    /**
     * Formats the statistic sizes as whole numbers without grouping separators.
     */
    private final NumberFormat numberFormat;


    // @formatter:off

    /** Flag if configuration should be loaded from server. */
    public final BooleanParam   loadConf    = new BooleanParam(true);

    /** Configuration url retrieving all test preferences. */
    public final StringSetting  cfgUrl      = new StringSetting("https://cfg.config.example/getcfg/configV02.php");
    /** Configuration url retrieving last known server URL. */
    public final StringSetting  movedUrl    = new StringSetting("https://cfg.config.example/ulx/moved.php");
    /** URl used to preload modem during warmup. */
    public final StringSetting  preloadUrl  = new StringSetting("http://download.example/get/1kb.bin");
    /** URL answering the external IP address (net info screen). */
    public final StringSetting  ipUrl       = new StringSetting("http://www.telize.com/geoip");
    /** URL prefix for the details of an IP address, completed with "<ip>.json" (net info screen). */
    public final StringSetting  ipInfoUrl   = new StringSetting("http://dazzlepod.com/ip/");

    /**
     * Bounded to 0..10000 by its preference.
     */
    public final IntParam       pauseTime = new IntParam(100);
    public final IntParam       statCount = new IntParam();
    /**
     * Both counted in units of 1000 bytes by PrepController.addTraffic.
     */
    public final DoubleParam    statDownloadSize;
    public final DoubleParam    statUploadSize;

    // @formatter:on

    Settings()
    {
        super(ConfigKey.KEY);

        this.numberFormat           = NumberFormat.getIntegerInstance();
        this.numberFormat.setGroupingUsed(false);

        // Created in the constructor because field initializers run before numberFormat is
        // assigned.
        this.statDownloadSize       = new DoubleParam(numberFormat);
        this.statUploadSize         = new DoubleParam(numberFormat);

        BooleanPref.create (this, loadConf,         ConfigKey.LOAD_CONF);
        StringPref.create  (this, cfgUrl,           ConfigKey.URL_CNFR0x19) .setAllowEmpty(false);
        StringPref.create  (this, movedUrl,         ConfigKey.URL_UPL2)     .setAllowEmpty(false);
        StringPref.create  (this, preloadUrl,       ConfigKey.URL_PREL)     .setAllowEmpty(false);
        StringPref.create  (this, ipUrl,            ConfigKey.URL_IP)       .setAllowEmpty(false);
        StringPref.create  (this, ipInfoUrl,        ConfigKey.URL_IPINFO)   .setAllowEmpty(false);
        DoublePref.create  (this, pauseTime,        ConfigKey.TST_PAUSE,        0, 10000);
        // The statistics are marked disabled, so a server configuration never overwrites them.
        DoublePref.create  (this, statCount,        ConfigKey.STAT_COUNT)   .setDisabled(true);
        DoublePref.create  (this, statDownloadSize, ConfigKey.STAT_SZDL1)   .setDisabled(true);
        DoublePref.create  (this, statUploadSize,   ConfigKey.STAT_SZUL1)   .setDisabled(true);

        // Called last so every preference is registered before stored values replace the defaults.
        loadFromPrefs();
    }
}
