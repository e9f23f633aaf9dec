/*
 * Process-wide Android Application singleton that the rest of the code reaches through static
 * accessors. The constructor records the first instance, installs a shutdown hook and sets a crash
 * handler on the constructing thread. initConfig must then run once to load the AppConfig,
 * subscribe a ConfigChangeForwarder and call onInit, which applies the log settings. Activities
 * call start, which attaches them and, on the first attach only, checks the file system and
 * captures display metrics. When getInstance finds no instance, it builds a DefaultApplication
 * with debug and file logging switched on.
 */
package unnamed;

import android.app.Application;
import android.util.DisplayMetrics;

import fxa.std.R;

import java.io.File;
import java.util.Date;

public abstract class BaseApplication extends Application
{
    final String appName;

    private final boolean debugEnabled;
    private final Class appClass;

    private final int flags;
    private final Date startTime;

    private final Thread.UncaughtExceptionHandler crashHandler;

    private File cacheDir;

    private DisplayMetrics displayMetrics;
    private VersionInfo versionInfo;
    private String versionLabel;

    private static BaseApplication instance;

    protected BaseApplication(final Class applClass, final String name, final int flags, final Date startTime)
    {
        assert instance == null;

        // Any positive flag value turns debug on; zero or negative leaves it off. PrefsConfig
        // opens SharedPreferences only when this is true.
        this.debugEnabled = flags > 0;
        this.appClass = applClass;
        this.appName = name;
        this.flags = flags;
        this.startTime = startTime;
        this.crashHandler = new CrashHandler(this);

        // Only the first instance becomes the singleton and gets a shutdown hook; any later
        // instance still sets its own crash handler on the current thread.
        if (instance == null)
        {
            instance = this;
            Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
        }

        // Only the constructing thread gets this handler; installCrashHandler sets it on whichever
        // thread calls it.
        Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
    }

    private AppState state;
    private BaseActivity activity;

    private AppConfig config;

    private boolean fileSystemReady;

    private void initModules()
    {
        // This runs again on each config change through ConfigChangeForwarder. The file logger is
        // therefore shut down first, then reinstalled only if flogFlag is set, using the current
        // file and flush settings.
        Logger2.setMinLevel(config.logLevel.value);
        LogcatLogger.install();
        FileLogger.shutdown();
        if (config.flogFlag.value)
            FileLogger.install(config.logFile.getFileOrDefault(), config.flogFlush.value);
    }

    public static void start(final BaseActivity activity, final String methodName, final AppState state)
    {
        // isDebugLogEnabled reads the config through getConfig, so initConfig must already have
        // run before start is called.
        if (isDebugLogEnabled())
            Logger2.debug(methodName, IoUtils.getCallerMethodName(2));
        getInstance().attachActivity(activity, state);
    }

//--- Static Accessors ------------------------//

    public static BaseApplication getInstance()
    {
        if (instance != null)
            return instance;

        // no application installed: create a default one with debug and file logging
        final BaseApplication app = instance = new DefaultApplication(null, "FXA_Default", 0, new Date());
        // The default app has flags 0, so isDebug is false and this config gets no
        // SharedPreferences. loadFromPrefs is then a no-op, and debug and flogFlag stay true in
        // memory, so onInit installs the file logger.
        final AppConfig config = new AppConfig();
        config.debug.setValue(true);
        config.flogFlag.setValue(true);
        app.initConfig(config);
        Logger2.warn("Application", "FXAapplication is not installed!");
        return instance;
    }

    public static boolean isDebug()
    {
        return getInstance().debugEnabled;
    }

    public static String getAppName()
    {
        return getInstance().appName;
    }

    public static int getFlags()
    {
        return instance.flags;
    }

    public static File getAppDir()
    {
        // After the first call the result is cached; the field holds the parent of the external
        // cache dir, not the cache dir itself.
        if (getInstance().cacheDir != null)
            return getInstance().cacheDir;

        // mkdirs makes the external cache dir exist before its parent is taken as the app dir, and
        // the user.dir system property is set to that parent's absolute path.
        final File cacheDir = getInstance().getExternalCacheDir();
        cacheDir.mkdirs();
        final File appDir = cacheDir.getParentFile();
        System.setProperty("user.dir", appDir.getAbsolutePath());
        getInstance().cacheDir = appDir;
        return appDir;
    }

    public static VersionInfo getVersionInfo()
    {
        // Built lazily from the start time given to the constructor, then reused. getVersionLabel
        // joins it to the app name, so name "App" with version "1.2.3" gives "App - 1.2.3". Both
        // read instance directly, so an application must already exist.
        if (instance.versionInfo == null)
            instance.versionInfo = new VersionInfo(instance.startTime);
        return instance.versionInfo;
    }

    public static String getVersionLabel()
    {
        if (instance.versionLabel == null)
            instance.versionLabel = getAppName() + " - " + getVersionInfo();
        return instance.versionLabel;
    }

    public static boolean isFileSystemReady()
    {
        return getInstance().fileSystemReady;
    }

    public static boolean isEmulator()
    {
        // Emulator detection rests only on the build fingerprint starting with "generic".
        return android.os.Build.FINGERPRINT.startsWith("generic");
    }

    public static boolean isDebugLogEnabled()
    {
        return getInstance().getConfig().debug.value;
    }

    public static void installCrashHandler()
    {
        Thread.currentThread().setUncaughtExceptionHandler(getInstance().crashHandler);
    }

    public static Class getAppClass()
    {
        return getInstance().appClass;
    }

    public static BaseActivity getActivity()
    {
        return getInstance().activity;
    }

    public static DisplayMetrics getDisplayMetrics()
    {
        return getInstance().displayMetrics;
    }

    public static float getDensity()
    {
        final DisplayMetrics dm = getDisplayMetrics();
        // Before an activity has attached there are no metrics, and the density falls back to 1.5.
        return (dm != null) ? dm.density : 1.5f;
    }

    public static boolean isRunning()
    {
        // A null activity fails isInstance, so nothing counts as running until an activity of the
        // app class has attached with state running.
        return (instance.appClass.isInstance(instance.activity))
                && instance.state == AppState.running;
    }

//--- Dynamic Accessors -----------------------//

    protected void initConfig(final AppConfig config)
    {
        // Stored values are loaded before onInit so the log setup uses them; after that the
        // forwarder reruns onInit on each change.
        assert config != null;
        assert this.config == null;

        this.config = config;
        this.config.loadFromPrefs();
        this.config.addListener(new ConfigChangeForwarder(this));
        onInit();

        Logger2.info(getAppName(), "(%s) started successfully.", 
                    getVersionLabel()
                );
    }

    protected void attachActivity(final BaseActivity activity, final AppState state)
    {
        // first is true only while no activity has ever been attached, so the file-system check
        // and the display metrics happen once; later calls just replace the activity and state.
        final boolean first = this.activity == null;
        this.activity = activity;
        this.state = state;

        if (first)
        {
            this.fileSystemReady = checkFileSystem();

            displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /**
     * Needs cacheDir to have been set by getAppDir. If it does not exist, a message is shown whose
     * button exits the process, and false is returned.
     */
    protected boolean checkFileSystem()
    {
        if (!cacheDir.exists())
        {
            DialogUtil.showMessage(R.string.FXA_APP_INIT_FILESYS_ERR, new ExitDialogButton(this, ButtonKind.cancel));
            return false;
        }
        else
            return true;
    }

    @Override
    public void onLowMemory()
    {
        // Persists every registered config before passing the low-memory signal on.
        PrefsConfig.saveAll();
        super.onLowMemory();
    }

    public final AppConfig getConfig()
    {
        assert config != null;

        return this.config;
    }

    public String getTitle()
    {
        return getVersionLabel();
    }

    /**
     * Runs at init and on every config change; an override that skips super.onInit also skips
     * initModules.
     */
    protected void onInit()
    {
        this.initModules();
    }
}
