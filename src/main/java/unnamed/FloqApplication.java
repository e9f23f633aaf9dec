/*
 * Application base that passes a fixed build date to its superclass, exposes itself through
 * getInstance2, and on creation configures the app and starts AppSession. onCreate runs the base
 * setup, then initConfig, and AppSession.init last, taking its preference name from initModules,
 * which subclasses may override.
 */
package unnamed;

import de.solravik.floq.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FloqApplication extends BaseApplication {
    private static final Date buildDate;

    static {
        // The fixed timestamp is parsed with a fixed pattern and locale; any failure falls back to
        // the current time so the class still loads.
        Date buildDateTmp;
        try {
            buildDateTmp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS", Locale.GERMAN).parse("2015-06-04 13:56:36,674");
        } catch (Throwable e) {
            buildDateTmp = new Date();
        }
        buildDate = buildDateTmp;
    }
    private static FloqApplication instance;

    public FloqApplication(Class appClass, String cfgName, int rawResId) {
        super(appClass, cfgName, rawResId, buildDate);
        // instance holds the most recently constructed application object.
        instance = this;
    }

    public static FloqApplication getInstance2() {
        return instance;
    }

    @Override
    protected boolean checkFileSystem() {
        // A missing cellular service only shows an error; the check still returns true and startup
        // proceeds.
        if (!super.checkFileSystem()) {
            return false;
        }
        if (!CellUtils.hasCellularService()) {
            DialogUtil.showError(R.string.NCQA_HOME_SIM_ERROR_MESSAGE);
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig conf = new AppConfig();
        initConfig(conf);
        AppSession.init(initModules());
    }

    public String initModules() {
        return "floq";
    }

    @Override
    protected void initConfig(AppConfig conf) {
        super.initConfig(conf);
        AuthSessionHolder.setSession(new FloqAuthAccessor());
    }
}
