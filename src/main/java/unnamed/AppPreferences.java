/*
 * Holds app-wide settings: the simulate and continuous-test flags live in the shared config, and
 * the traffic flag, message URL and rating counters live in the group "NCQAprmAppl". The
 * constructor registers and loads both. registerPreferences also records this start: it keeps the
 * previous start time and count, stamps the current time and may add one to the count.
 * shouldShowRating then decides from that count and the rating stamp.
 */
package unnamed;

public final class AppPreferences {
    private long previousStart;
    private int previousRateStarts;
    private final BooleanParam showTraffic = new BooleanParam(true);
    private final LongSetting lastTimerStart = new LongSetting();
    private final LongSetting rateTime = new LongSetting();
    private final IntParam rateStarts = new IntParam();
    private final StringSetting messageUrl = new StringSetting();
    private final BooleanParam simulate = new BooleanParam();
    private final BooleanParam contTest = new BooleanParam();
    private final String name;

    public AppPreferences(String card) {
        this.name = card;
        PrefsConfig preferences = BaseApplication.getInstance().getConfig();
        registerPreferences(preferences);
        preferences.loadFromPrefs();
    }

    public String getName() {
        return this.name;
    }

    void registerPreferences(PrefsConfig coreAppPrefs) {
        BooleanPref.create(coreAppPrefs, this.simulate, SimulateOption.SIMUL);
        // The continuous-test entry is registered but disabled, so it is changed only through
        // setContTest.
        BooleanPref.create(coreAppPrefs, this.contTest, "CONT_TEST").setEnabled(false);
        AppPrefsGroup appPrefs = new AppPrefsGroup(this, "NCQAprmAppl");
        BooleanPref.create(appPrefs, this.showTraffic, "SHOW_TRAF");
        DoublePref.create(appPrefs, this.lastTimerStart, "TM_LAST_START");
        DoublePref.create(appPrefs, this.rateTime, "RATE_TIME");
        DoublePref.create(appPrefs, this.rateStarts, "RATE_STARTS");
        StringPref.create(appPrefs, this.messageUrl, "MSG_URL");
        appPrefs.loadFromPrefs();
        // The previous values must be copied before lastTimerStart is overwritten on the next
        // line.
        this.previousStart = this.lastTimerStart.value;
        this.previousRateStarts = this.rateStarts.value;
        this.lastTimerStart.setValue(System.currentTimeMillis());
        // count a new start at most once per day
        if (this.lastTimerStart.value - this.previousStart > 86400000L) {
            int i = this.previousRateStarts + 1;
            this.previousRateStarts = i;
            this.rateStarts.setIntValue(i);
        }
    }

    public void setContTest(boolean value) {
        this.contTest.setValue(value);
    }

    /**
     * True only for a non-empty URL that differs from the stored one.
     */
    public boolean hasNewMessageUrl(String url) {
        return !IoUtils.isEmpty(url) && !url.equals(this.messageUrl.text);
    }

    public void setMessageUrl(String url) {
        this.messageUrl.parse(url);
    }

    public boolean isSimulate() {
        return this.simulate.value;
    }

    public boolean isContTest() {
        return this.contTest.value;
    }

    public void resetMessage() {
        this.showTraffic.setValue(true);
        this.messageUrl.parse("");
    }

    public boolean isShowTraffic() {
        return this.showTraffic.value;
    }

    public BooleanParam getShowTrafficGroup() {
        return this.showTraffic;
    }

    /**
     * Restarts the rating period and zeroes the stored count; previousRateStarts keeps its value
     * until the next construction.
     */
    public void markRateTime() {
        this.rateTime.setValue(System.currentTimeMillis());
        this.rateStarts.setIntValue(0);
    }

    /**
     * The first call (stamp 0) only sets the stamp and returns false. Before 10 days (864000000
     * ms) it returns false. From 10 to 50 days (4320000000 ms) it returns true only with more than
     * 10 counted starts, and after 50 days it returns true. Example: 20 days with 8 starts gives
     * false, and with 11 starts gives true. It never moves the stamp, so it keeps returning true
     * until markRateTime.
     */
    public boolean shouldShowRating() {
        boolean allow = false;
        long time = System.currentTimeMillis();
        if (this.rateTime.value == 0) {
            markRateTime();
        } else if (this.rateTime.value + 864000000 <= time) {
            allow = true;
            if (this.rateTime.value + 4320000000L >= time && this.previousRateStarts <= 10) {
                allow = false;
            }
        }
        return allow;
    }
}
