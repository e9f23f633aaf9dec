/*
 * Splash activity that, while waiting, shows a changelog dialog after each version change, but not
 * on the very first start. The last seen version text is kept in SplashScreen's preference store
 * and compared with the current version.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import de.solravik.floq.ui.R;

import java.util.concurrent.Semaphore;

public abstract class ChangelogActivity extends SplashActivity {
    private final SplashScreen splash;

    public ChangelogActivity(int layoutResId) {
        super(layoutResId, 2000, true);
        splash = new SplashScreen();
        DialogUtil.enable(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT);
    }

    private void showChangelog() {
        // An empty store means no version was ever saved, which marks the first start.
        boolean firstStart = splash.store.isEmpty();
        splash.store.parse(BaseApplication.getVersionInfo().toString());
        PrefsConfig.saveAll();
        if (!firstStart) {
            Handler handler = new Handler(Looper.getMainLooper());
            ObjectHolder<View> contentHolder = ObjectHolder.create();
            // Starts with zero permits, so each acquire blocks: first until ChangelogWebTask has
            // built the view on the main thread, then until ChangelogDialogAction releases on
            // close. This method therefore must not run on the main looper's thread.
            Semaphore semaphore = new Semaphore(0);
            handler.post(new ChangelogWebTask(this, contentHolder, semaphore));
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                // ignore
            }
            DialogUtil.showViewDialog(getString(R.string.NCQA_INFO_CHANGELOG01_TITLE), 0, contentHolder.getValue(), new ChangelogDialogAction(this, ButtonKind.cancel, semaphore));
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    @Override
    protected boolean shouldWait() {
        LocalDatabase.open().getDatabase();
        // The changelog runs only when the stored version text differs from the current one.
        if (!splash.store.text.equals(BaseApplication.getVersionInfo().toString())) {
            showChangelog();
        }
        return true;
    }
}
