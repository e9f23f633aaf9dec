/*
 * Main screen of the app: builds tabs and navigation drawer items from a set of features to hide,
 * and hosts the screens that drawer actions and listeners call back into through its
 * package-private methods. The lifecycle drives shared state: pause pins and restarts
 * SessionTimer, resume unpins it and, on the first resume with a ready file system, runs the
 * AppSession net test prompt and may show the rating reminder. A ScreenStateReceiver reacts to
 * screen on and off from onCreate until onDestroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

import fxa.std.ui.act.FXAuiActSimpleFragment;
import fxa.std.ui.act.FXAuiActSimpleMD;
import fxa.std.ui.pref.FXAuiPrefActivitySimple;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public abstract class MainMenuActivity extends TabActivity {
    private static final Date promoStartDate;
    private static final Date promoEndDate;
    static {
        Calendar tmpDate = Calendar.getInstance();
        tmpDate.setTimeInMillis(0);
        tmpDate.set(Calendar.DAY_OF_MONTH, 5);
        tmpDate.set(Calendar.MONTH, Calendar.JUNE);
        tmpDate.set(Calendar.YEAR, 2015);
        promoStartDate = tmpDate.getTime();
        tmpDate.set(Calendar.DAY_OF_MONTH, 1);
        tmpDate.set(Calendar.MONTH, Calendar.AUGUST);
        tmpDate.set(Calendar.YEAR, 2015);
        promoEndDate = tmpDate.getTime();
    }
    /**
     * Features buildMenu leaves out; fixed at construction.
     */
    private final EnumSet hiddenFeatures;
    private final ScreenStateReceiver screenReceiver;

    /**
     * Set on the first resume with a ready file system, so the startup checks in onResume run once
     * per activity instance.
     */
    private boolean startupDone;
    private SpeedTestFragment measureTab;
    private ResultsFragment resultsTab;
    private ProblemReportFragment problemTab;
    private RateFragment ratingTab;
    /**
     * Null when drwSrvAuto is hidden; toggleContinuousTest then does nothing.
     */
    protected DrawerItem continuousItem;

    protected MainMenuActivity() {
        // The cast selects the varargs constructor with a null array instead of an array holding
        // one null element.
        this((MainFeature[]) null);
    }

    public MainMenuActivity(MainFeature... hiddenFeatures) {
        super(ActivityOption.useHomeButton, ActivityOption.backButtonFinishPress2, ActivityOption.menuWorkAround);
        screenReceiver = new ScreenStateReceiver(this);
        if (IoUtils.isEmpty(hiddenFeatures)) {
            this.hiddenFeatures = EnumSet.noneOf(MainFeature.class);
        } else {
            // Null entries are dropped and duplicates collapse in the set: (tabMap, null, tabMap)
            // yields {tabMap}.
            List tmpList = new ArrayList();
            for (MainFeature feature : hiddenFeatures) {
                if (feature != null) {
                    tmpList.add(feature);
                }
            }
            this.hiddenFeatures = EnumSet.copyOf(tmpList);
        }
    }

    /**
     * Tabs and drawer items are added in a fixed order, each only when its feature is not hidden.
     * Tab fragments are kept in fields that stay null when hidden, which is why onResume checks
     * ratingTab. The track-service item also needs debug mode, and the settings item has no
     * MainFeature and appears only in debug mode or on an emulator.
     */
    private void buildMenu() {
        setTabPosition(TabPosition.none);
        if (!hiddenFeatures.contains(MainFeature.tabMeasure)) {
            measureTab = new SpeedTestFragment();
            addTab(measureTab);
        }
        if (!hiddenFeatures.contains(MainFeature.tabResults)) {
            resultsTab = new ResultsFragment();
            addTab(resultsTab);
        }
        if (!hiddenFeatures.contains(MainFeature.tabProblem)) {
            problemTab = new ProblemReportFragment();
            addTab(problemTab);
        }
        if (!hiddenFeatures.contains(MainFeature.tabRating)) {
            ratingTab = new RateFragment();
            addTab(ratingTab);
        }
        if (!hiddenFeatures.contains(MainFeature.tabMap)) {
            addTab(new MapTabFragment());
        }
        NavigationDrawer drw = getDrawer();
        if (!hiddenFeatures.contains(MainFeature.drwAbout)) {
            drw.addItem(R.string.NCQA_HOME_MENU_ABOUT, 0, MenuIcons.iconInfo,
                    new AboutMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwFAQ)) {
            drw.addItem(R.string.NCQA_HOME_MENU_FAQ, 0, MenuIcons.iconFaq,
                    new FaqMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwPrivacy)) {
            drw.addItem(R.string.NCQA_HOME_MENU_LEGAL, 0, MenuIcons.iconParagraph,
                    new PrivacyMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwNotes)) {
            drw.addItem(R.string.NCQA_HOME_MENU_RESET_WARNINGS, 0, MenuIcons.iconNotes,
                    new ResetWarningsMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwFeedBack)) {
            drw.addItem(R.string.NCQA_HOME_MENU_FEEDBACK, 0, MenuIcons.iconFeedback,
                    new FeedbackMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwCommunity)) {
            drw.addItem(R.string.NCQA_HOME_MENU_COMMUNITY, 0, MenuIcons.iconPanel,
                    new CommunityMenuAction(this));
        }

        if (!hiddenFeatures.contains(MainFeature.drwSrvAuto)) {
            continuousItem = drw.addItem(R.string.NCQA_HOME_MENU_CONTINOUS, 0, MenuIcons.iconRunning,
                    new ContinuousServiceMenuAction(this));
            // The continuous entry is always added when not hidden, but visible only while the
            // contTest setting is on; toggleContinuousTest changes both together.
            continuousItem.setVisible(AppSession.getSettings().isContTest());
        }

        if (AppSession.isDebug() && !hiddenFeatures.contains(MainFeature.drwSrvTrack)) {
            drw.addItem(R.string.NCQA_HOME_MENU_SRV_TRACK, 0, 0,
                    new TrackServiceMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwNetInfo)) {
            drw.addItem(R.string.NCQA_HOME_MENU_NETINFO, 0, MenuIcons.iconNetInfo,
                    new NetInfoMenuAction(this));
        }
        if (!hiddenFeatures.contains(MainFeature.drwContract)) {
            drw.addItem(R.string.NCQA_HOME_MENU_Contract, 0, MenuIcons.iconContract,
                    new ContractMenuAction(this));
        }
        if (AppSession.isDebug() || BaseApplication.isEmulator()) {
            drw.addItem(R.string.NCQA_HOME_MENU_SETTINGS, 0, MenuIcons.iconSettings,
                    new SettingsMenuAction(this));
        }
    }

    @Override
    public String getLogTag() {
        return "NCQAuiActMain";
    }

    void showAboutDialog() {
        AboutDialog dlg = AboutDialog.create(this);
        final DisplayMetrics metrics = BaseApplication.getDisplayMetrics();
        // The logo needs the longer screen side above 400 pixels: 480x800 gives 800 and shows it,
        // 240x320 gives 320 and omits it.
        final boolean showLogo = 400 < Math.max(metrics.widthPixels, metrics.heightPixels);
        dlg.setIconRes(MenuIcons.iconInfo);
        if (showLogo) {
            dlg.setIcon(R.drawable.ncqa_img_about, AlignmentGravity.center);
        }
        dlg.setTitleRes(R.string.NCQA_ABOUT_WHAT_IS_FLOQ_TITLE);
        dlg.setBodyHtml(getString(R.string.NCQA_ABOUT_WHAT_IS_FLOQ_HTML_TEXT));
        dlg.setVersionHtml(getString(R.string.NCQA_INFO_CHANGELOG02_TEXT));
        TextView txt = new TextView(this);
        // The UUID line is small text; a long press copies the UUID.
        txt.setText(getString(R.string.NCQA_HOME_ABOUT_UUID, AppSession.getUuid()));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        txt.setLongClickable(true);
        txt.setOnLongClickListener(new UuidCopyLongClickListener(this));
        dlg.addBodyView(txt);
        // Both bounds are compared exclusively, so the exact start and end instants fall outside
        // the window.
        long today = System.currentTimeMillis();
        // the net test link is only offered during the promotion period
        if (today > promoStartDate.getTime() && today < promoEndDate.getTime()) {
            // Inside the window the UUID line also becomes tappable, and a second text view opens
            // the same net test page.
            txt.setClickable(true);
            txt.setOnClickListener(new NetTestClickListener(this));
            txt = new TextView(this);
            txt.setText(getString(R.string.NCQA_HOME_ABOUT_XXXX));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            txt.setClickable(true);
            txt.setOnClickListener(new NetTestLinkClickListener(this));
            dlg.addBodyView(txt);
        }
        // The detector's callback toggles continuous testing; the dialog's cancel button
        // unregisters it on close.
        ShakeDetector shakeDetector = new ShakeDetector(this, new ContinuousTestCallback(this));
        dlg.addButton(new AboutDialogCancelAction(this, ButtonKind.cancel, shakeDetector));
    }

    void openNetTest() {
        // The UUID goes to the clipboard, with its toast, before the browser view starts.
        copyUuid();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://magazine.example/netztest")));
    }

    void toggleContinuousTest() {
        // Flips the stored contTest flag, matches the drawer item's visibility to it, refreshes
        // the drawer so the change shows, and reports the new state in a toast.
        if (continuousItem != null) {
            AppPreferences pref = AppSession.getSettings();
            pref.setContTest(!pref.isContTest());
            continuousItem.setVisible(pref.isContTest());
            getDrawer().refreshItems();
            DialogUtil.showToast(pref.isContTest() ? R.string.NCQA_HOME_CONTINOUS_TEST_ON_TOAST
                    : R.string.NCQA_HOME_CONTINOUS_TEST_OFF_TOAST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildMenu();
        // One receiver is registered under two filters; the single unregisterReceiver in onDestroy
        // removes both registrations.
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        DialogUtil.enable(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenReceiver);
        SessionTimer.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing restarts and pins the session timer; onResume unpins it once the file system is
        // ready, and a screen-on event also unpins it.
        SessionTimer.restart();
        SessionTimer.setPinned(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.isFileSystemReady()) {
            LocationTracker.start();
            TestController.init();
            SessionTimer.setPinned(false);
            if (!startupDone) {
                startupDone = true;
                // onForeground runs first: with pending data it reaches showNetTestPrompt, which
                // sets netTestDone, so tryStartNetTest returns false and the rating reminder is
                // skipped.
                AppSession.getInstance().onForeground();
                if ((null != ratingTab) && AppSession.getInstance().tryStartNetTest()) {
                    ratingTab.showRatingReminder();
                }
            }
        }
    }

    /**
     * Collects FAQ pairs by reflection over string resource names built from a two-digit index
     * plus TIT or TXT, counting up from 00; indexes above 99 format with three digits. The first
     * missing name throws, the catch ends the loop, and the pairs found so far are shown: with
     * entries 00 to 11, index 12 stops it, giving 12 pairs. Both fields are looked up before
     * either string is added, so a pair missing its text adds neither part.
     */
    final void showFaq() {
        int count = 100;
        StringArray titles = new StringArray(count);
        StringArray texts = new StringArray(count);
        try {
            for (int iQuest = 0; iQuest < 1000; iQuest++) {
                Field titleField = R.string.class.getField("NCQA_INFO_FAQ_" + String.format(Locale.getDefault(), "%02d", iQuest) + "TIT");
                Field textField = R.string.class.getField("NCQA_INFO_FAQ_" + String.format(Locale.getDefault(), "%02d", iQuest) + "TXT");
                titles.add(ResourceUtils.getString(titleField.getInt(null)));
                // Replaces a literal backslash and n, plus any non-word characters after it, with
                // one newline: backslash, n and two spaces before B become a newline directly
                // before B.
                texts.add(ResourceUtils.getString(textField.getInt(null)).replaceAll("\\\\n(\\W)*", "\n"));
            }
        } catch (Throwable e) {
            //end of array reached
        }
        FXAuiActSimpleMD.start(getString(R.string.NCQA_HOME_MENU_FAQ), ResourceUtils.getInteger(R.color.ncqa_color), titles.toStringTuple(), texts.toStringTuple());
    }

    final void showPrivacy() {
        final WebView view = new WebView(this);
        view.loadData(getString(R.string.NCQA_INFO_PRIVACY_TXT), "text/html", IoUtils.UTF8_CHARSET.name());
        DialogUtil.showViewDialog(R.string.NCQA_HOME_MENU_LEGAL, MenuIcons.iconParagraph, view);
    }

    final void resetWarnings() {
        AppSession.getSettings().resetMessage();
        DialogUtil.showMessage(R.string.NCQA_HOME_RESET_WARNINGS_MESSAGE, new Object[0]);
    }

    final void showFeedback() {
        FXAuiActSimpleFragment.start(this, FeedbackFragment.class);
    }

    final void showCommunity() {
        FXAuiActSimpleFragment.start(this, LoginFragment.class);
    }

    final void showNetInfo() {
        FXAuiActSimpleFragment.start(this, NetInfoFragment.class);
    }

    final void showContract() {
        ContractDialog.show(this);
    }

    final void showSettings() {
        // Gathers every preference group for one settings screen in a fixed order: data store
        // settings, then each test's parameters, then the application config.
        TypedArrayList<PrefsConfig> configs = TypedArrayList.create(PrefsConfig.class);
        configs.add(TestController.getDataStore().getSettings());
        for (ManagedTask test : TestController.getInstance().getTests()) {
            configs.add(test.getParams());
        }
        configs.add(BaseApplication.getInstance().getConfig());
        FXAuiPrefActivitySimple.create((PrefsConfig[]) configs.trimToSize().toArray()).setTitle(R.string.NCQA_HOME_MENU_SETTINGS)
                .setAccentColor(ColorPalette.WHITE).start();
    }

    @SuppressLint("NewApi")
    public void copyUuid() {
        // Below API level 11 only the text clipboard in android.text exists; newer levels use
        // ClipData with the label UUID. Both paths end with the same toast.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(AppSession.getUuid());
        } else {
            final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("UUID", AppSession.getUuid());
            clipboard.setPrimaryClip(clip);
        }
        DialogUtil.showToast(R.string.NCQA_HOME_UUID_COPIED);
    }
}
