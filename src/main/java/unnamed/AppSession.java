/*
 * Holds the process-wide session: preferences named by the config name, a persistent UUID, and a
 * debug flag set by a marker file in the app directory. FloqApplication.onCreate calls init, and
 * every static getter reads the single instance, so none of them may run before init. init
 * registers SessionStartCallback, whose onReady makes reportInfo publish header values and post
 * the net test prompt. Once the prompt sets netTestDone, tryStartNetTest returns false for the
 * rest of this instance's life.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import de.solravik.floq.ui.R;

import java.io.File;
import java.util.UUID;

public final class AppSession {

    /**
     * Set only by init; its assert rejects a second call when assertions are enabled.
     */
    static AppSession instance;

    private String uuid;
    private boolean debugFlag;
    final AppPreferences settings;

    public static AppSession getInstance() {
        return instance;
    }

    /**
     * The debug flag is read before DbController reset is switched and before loadUuid, because
     * both depend on it; reset is enabled only when the flag file is absent.
     */
    public static void init(String cfgName) {
        assert instance == null;
        instance = new AppSession(cfgName);
        File flagFile = new File(BaseApplication.getAppDir(), "flag.on");
        instance.debugFlag = flagFile.exists();
        DbController.setResetEnabled(!instance.debugFlag);
        instance.loadUuid();
        AutoTestController.initialize();
        TestController.init();
        TestController.getInstance().addController(new SessionStartCallback());
    }

    private AppSession(String cfgName) {
        settings = new AppPreferences(cfgName);
    }

    /**
     * Returns true when the UUID file was read; otherwise it uses a fresh random UUID, tries to
     * write it back, only logs a write failure, and returns false.
     */
    private boolean loadUuid() {
        boolean uuidRead = true;
        File uuidFile = IoUtils.transferFile(!debugFlag, new File(BaseApplication.getInstance().getFilesDir(), "uuid.txt"), new File(BaseApplication.getAppDir(), "uuid.txt"));
        try {
            uuid = IoUtils.readTextFile(uuidFile.getAbsolutePath()).trim();
        } catch (AppException e) {
            Logger2.error("NCQAuiFloqCtrl", "_uuidRead(): %s", e.getText());
            uuid = UUID.randomUUID().toString();
            try {
                IoUtils.writeTextFile(uuidFile.getAbsolutePath(), uuid);
            } catch (AppException e2) {
                Logger2.error("NCQAuiFloqCtrl", "_uuidRead(): %s", e2.getText());
            }
            uuidRead = false;
        }
        return uuidRead;
    }

    public static AppPreferences getSettings() {
        return instance.settings;
    }

    public static String getUuid() {
        return instance.uuid;
    }

    public static boolean isDebug() {
        return instance.debugFlag;
    }

    public static boolean isSettingsFlagSet() {
        return instance.settings.isSimulate();
    }

    final void reportInfo() {
        HeaderSection.putExtra("UUID", getUuid());
        HeaderSection.putExtra("APP_ID", getSettings().getName());
        HeaderSection.putExtra("IPext", TestController.getDataStore().getIp());
        // Posting is needed because showNetTestPrompt asserts the main thread; the check limits
        // the prompt to an app activity in front.
        if (BaseApplication.getAppClass().isInstance(BaseApplication.getActivity())) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NetTestPromptRunnable(this));
        }
    }

    final void showNetTestPrompt() {
        assert Looper.getMainLooper().getThread() == Thread.currentThread();
        assert BaseApplication.getAppClass().isInstance(BaseApplication.getActivity());
        assert TestController.getInstance().hasPendingData();
        // Set before the URL check, so the prompt runs at most once per instance even when no new
        // URL is found.
        if (!netTestDone) {
            netTestDone = true;
            final String url = TestController.getDataStore().getMsgUrl();
            if (settings.hasNewMessageUrl(url)) {
                final WebView msgView = new WebView(BaseApplication.getActivity());
                msgView.loadUrl(url);
                final BooleanParam flag = new BooleanParam();
                ConfirmDialog.messageConfirm(flag, true, new NetTestPromptAction(this, ButtonKind.cancel, flag, url)).setCustomView(msgView).setCancelable(true).setCheckTextRes(R.string.NCQA_HOME_USER_MSG_CHECKBOX).show();
            }
        }
    }

    public void onForeground() {
        assert Looper.getMainLooper().getThread() == Thread.currentThread();
        if (TestController.getInstance().hasPendingData()) {
            showNetTestPrompt();
        }
    }

    /**
     * True only when no prompt has run, signal strength is not -1 and the settings allow rating;
     * only then is the rate time marked and all preferences saved. Example: strength -1 gives
     * false with nothing written.
     */
    public boolean tryStartNetTest() {
        boolean startRating;
        if (!netTestDone && TelephonyMonitor.getInstance().getState().getSignalStrength() != -1 && settings.shouldShowRating()) {
            settings.markRateTime();
            PrefsConfig.saveAll();
            startRating = true;
        } else {
            startRating = false;
        }
        return startRating;
    }

    private boolean netTestDone;
}
