/*
 * Declares the application's own settings as typed parameters: debug flag, log level, flogFlag,
 * flogFlush and a log file path. At construction it hands each one, with its ConfigKey2 key, to a
 * preference-item factory bound to this config. The no-argument constructor uses ConfigKey2.KEY as
 * the config key.
 */
package unnamed;

import java.io.File;

public class AppConfig extends PrefsConfig
{
    public final BooleanParam debug = new BooleanParam(false);

    public final IntParam logLevel = new IntParam(10);

    public final BooleanParam flogFlag = new BooleanParam(false);
    public final BooleanParam flogFlush = new BooleanParam(false);
    /**
     * The default path is log.txt in the directory returned by BaseApplication.getAppDir(). That
     * call goes through the application singleton, so this initializer needs an application or
     * creates the default one.
     */
    public final FileParam logFile = new FileParam(new File(BaseApplication.getAppDir(), "log.txt"));

    public AppConfig()
    {
        this(ConfigKey2.KEY);
    }

    public AppConfig(final ConfigKeyType key)
    {
        super(key);

        // Runs after super(key), so the base's item list already exists; the order of these calls
        // is the order of items in getItems().
        registerItems();
    }

    private void registerItems()
    {
        BooleanPref.create(this, debug, ConfigKey2.DEBUG);

        DoublePref.create(this, logLevel, ConfigKey2.LOG_LEVEL, 0.0, 40.0);

        BooleanPref.create(this, flogFlag, ConfigKey2.FLOG_FLAG);
        BooleanPref.create(this, flogFlush, ConfigKey2.FLOG_FLSH);
        FilePref.create(this, logFile, ConfigKey2.FLOG_NAMEY, false, ".txt");
    }
}
