package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a splash layout for a minimum time, then starts the application's
 * main activity.  A click on the splash view cuts the wait short.
 */
public abstract class SplashActivity extends BaseActivity {

	private final int    layoutResId;
	private final long   minDisplayMillis;
	private final boolean hideChrome;

	protected SplashActivity(int layoutResId, long duration) {
		this(layoutResId, duration, true);
	}

	/**
	 * @param duration  The minimum time to display the splash activity, in
	 *                  milliseconds.
	 */
	protected SplashActivity(int layoutResId, long duration, boolean hideChrome) {
		super(ActivityOption.backButtonIgnore);
		this.layoutResId      = layoutResId;
		this.minDisplayMillis = duration;
		this.hideChrome       = hideChrome;
	}

	/**
	 * Wait before activating the home screen, for whatever remains of the
	 * minimum display time.
	 */
	void waitMinimumDisplayTime() {

		// time spent in shouldWait() counts toward the minimum display time.
		long msBeg = System.currentTimeMillis();
		if(shouldWait()) {
			long msNow = System.currentTimeMillis();
			long msDur = msNow-msBeg;
			int msLeft = (int)(minDisplayMillis-msDur);
			// Nothing is left to wait when shouldWait took the full minimum or longer.
			if(msLeft > 0)
				IoUtils.sleepQuietly(msLeft);
		}
	}

	/**
	 * Override this method and return false to skip the minimum display time.
	 */
	@SuppressWarnings("WeakerAccess")
	protected boolean shouldWait() {
		return true;
	}

	@Override
	public String getLogTag() {
		return "Splash";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// N.B.: this call must come before super.onCreate().
		if(hideChrome) {

			// A failure here is only logged. The fullscreen flags are still applied.
			try {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			} catch(Throwable e) {
				Logger2.error("Splash", e);
			}

			getWindow().setFlags(
			  WindowManager.LayoutParams.FLAG_FULLSCREEN,
			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		super.onCreate(savedInstanceState);

		LayoutInflater     factory = LayoutInflater.from(this);
		View            splashView = factory.inflate(layoutResId, null);

		setContentView(splashView);

		if(hideChrome && getSupportActionBar() != null)
			getSupportActionBar().hide();

		// The wait runs on its own thread so the sleep does not block the UI.
		if(BaseApplication.isFileSystemReady()) {
			Thread t = new SplashWaitThread(this);
			t.start();
			// A click interrupts the wait thread, which cuts the sleep short.
			splashView.setOnClickListener(new SkipClickListener(this, t));
		}
	}
}
