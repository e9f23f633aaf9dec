/*
 * Preference screen for the automated test service. The constructor takes the singleton
 * AutoTestController and wraps this activity in an AutoServerTask listener. onCreate registers
 * that listener on the controller's params, and onDestroy removes it and saves every PrefsConfig.
 * updateStatus, reachable through runUpdateStatus, stops all tests, marks that a restart is needed
 * and retitles the first category. Pressing back restarts the service only if it was marked and is
 * available, then returns to the main activity.
 */
package de.solravik.floq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceCategory;

import unnamed.BaseApplication;
import unnamed.AutoServerTask;
import unnamed.AutoTestControl;
import unnamed.AutoTestController;
import unnamed.ColorPalette;
import unnamed.ConfigListener;
import unnamed.DialogUtil;
import unnamed.FloqApplication;
import unnamed.LocationTracker;
import unnamed.PrefActivityBase;
import unnamed.PrefsConfig;

/**
 * Displays options for the automatic test services.
 */
public final class NCQAuiActExtSrvAuto
	extends PrefActivityBase
	implements AutoTestControl
{
	private final AutoTestController autoService;
	private final ConfigListener statusListener;

	/**
	 * Set by updateStatus and never cleared on this instance; onBackPressed reads it to decide
	 * whether to restart.
	 */
	private boolean restartRequested;


	/**
	 * Constructs a new settings activity.
	 */
	public NCQAuiActExtSrvAuto() {
		autoService = AutoTestController.getInstance();
		statusListener = new AutoServerTask(this);
	}


/**
 * Starts from the activity BaseApplication reports as current. SINGLE_TOP with CLEAR_TOP reuses an
 * existing copy of this screen instead of stacking a second one.
 */
public static void launch() {
	Activity activity = BaseApplication.getActivity();
	Intent menuItem = new Intent(activity, NCQAuiActExtSrvAuto.class);
	menuItem.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	activity.startActivityFromChild(activity, menuItem, 0);
}

public static void runUpdateStatus(NCQAuiActExtSrvAuto activity) {
	activity.updateStatus();
}

	/**
	 * Updates the status page.
	 */
	private void updateStatus() {
		// status changed, stop services
		restartRequested = true;
		// Running tests stop at once; they restart only when the user leaves with back.
		autoService.stopAll();

		// Casts index 0 of the screen, so the first preference must be a PreferenceCategory or
		// this throws ClassCastException.
		PreferenceCategory category = (PreferenceCategory)getPreferenceView().getPreferenceScreen().getPreference(0);

		// warn user that restart is required for changes to take effect
		if(autoService.isAvailable()) {
			String text = getString(R.string.NCQA_EXT_COMMON_RESTART_MSG, autoService.getParams().getDisplayName());
			category.setTitle(text);

			// warn user if location tracking cannot be performed
			if(!LocationTracker.getInstance().isGpsEnabled())
				DialogUtil.showLongToast(R.string.NCQA_SPEEDTEST_NO_GPS_TOAST);
		}
		else {
			category.setTitle(autoService.getParams().getDisplayName());
		}
	}

	@Override
	public String getTestName() {
		return "NCQAuiActExtAutoTest";
	}

	@Override
	protected PrefsConfig[] getTestSteps() {
		// The base class gets a one-element array holding only the controller's params.
		PrefsConfig params = AutoTestController.getInstance().getParams();
		return new PrefsConfig[] { params };
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setTitle(R.string.NCQA_EXT_AUTOTEST_TITLE);

		autoService.getParams().addListener(statusListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		autoService.getParams().removeListener(statusListener);

		// Runs after the listener is detached, so the save cannot trigger updateStatus on a
		// destroyed screen.
		PrefsConfig.saveAll();
	}

	@Override
	protected void onResume() {
		super.onResume();

		getPreferenceView().getListView().setBackgroundColor(ColorPalette.WHITE);
		// On each resume, tests are stopped if the service has become unavailable while the screen
		// was away.
		if(!autoService.isAvailable())
			autoService.stopAll();
	}

	@Override
	public void onBackPressed() {
		// A restart needs both a change during this visit and an available service.
		if(restartRequested && autoService.isAvailable())
			autoService.setRunning(true);

		// start "main menu"
		Intent menuItem = new Intent(this, FloqApplication.getAppClass());
		menuItem.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(menuItem);

		// close current activity
		finish();
	}
}
