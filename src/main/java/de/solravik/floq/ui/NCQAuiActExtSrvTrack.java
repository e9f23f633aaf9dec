/*
 * Preference screen for the location tracking service. It takes the singleton TrackController and
 * a TrackServerTask listener, registers the listener on the controller's params in onCreate and
 * removes it in onDestroy. Unlike the automated test screen, onDestroy does not call
 * PrefsConfig.saveAll. updateStatus, reachable through runUpdateStatus, stops tracking, marks that
 * a restart is needed and retitles the first category, warning when GPS is off. Pressing back
 * restarts tracking only if a restart was marked and the service is available, then returns to the
 * main activity.
 */
package de.solravik.floq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceCategory;

import unnamed.BaseApplication;
import unnamed.ColorPalette;
import unnamed.ConfigListener;
import unnamed.DialogUtil;
import unnamed.FloqApplication;
import unnamed.LocationTracker;
import unnamed.PrefActivityBase;
import unnamed.PrefsConfig;
import unnamed.TrackController;
import unnamed.TrackServerTask;

/**
 * Displays options for the location tracking service.
 */
public final class NCQAuiActExtSrvTrack extends PrefActivityBase {
	private final TrackController trackService;
	private final ConfigListener statusListener;

	/**
	 * Set by updateStatus and never reset here; onBackPressed uses it to decide whether tracking
	 * is restarted.
	 */
	private boolean restartRequested;


	/**
	 * Constructs a new settings activity.
	 */
	public NCQAuiActExtSrvTrack() {
		trackService = TrackController.getInstance();
		statusListener = new TrackServerTask(this);
	}


/**
 * Launched from BaseApplication's current activity; CLEAR_TOP with SINGLE_TOP reuses an existing
 * copy of this screen.
 */
public static void launch() {
	Activity activity = BaseApplication.getActivity();
	Intent menuItem = new Intent(activity, NCQAuiActExtSrvTrack.class);
	menuItem.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	activity.startActivityFromChild(activity, menuItem, 0);
}

public static void runUpdateStatus(NCQAuiActExtSrvTrack activity) {
	activity.updateStatus();
}

	/**
	 * Updates the status page.
	 */
	private void updateStatus() {
		// status changed, stop services
		restartRequested = true;
		// Tracking stops immediately; the new settings take effect only after the restart on back.
		trackService.stopTracking();

		// The first preference on the screen must be a PreferenceCategory or the cast throws.
		PreferenceCategory category = (PreferenceCategory)getPreferenceView().getPreferenceScreen().getPreference(0);

		// warn user that restart is required for changes to take effect
		if(trackService.isAvailable()) {
			// The title combines the restart message with the params' display name.
			String text = getString(R.string.NCQA_EXT_COMMON_RESTART_MSG, trackService.getParams().getDisplayName());
			category.setTitle(text);

			// warn user if location tracking cannot be performed
			if(!LocationTracker.getInstance().isGpsEnabled())
				DialogUtil.showLongToast(R.string.NCQA_SPEEDTEST_NO_GPS_TOAST);
		}
		else {
			category.setTitle(trackService.getParams().getDisplayName());
		}
	}
	@Override
	public String getTestName() {
		return "NCQAuiActExtSrvTrack";
	}


	@Override
	protected PrefsConfig[] getTestSteps() {
		return new PrefsConfig[] { TrackController.getInstance().getParams()};
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setTitle(R.string.NCQA_EXT_TRACK_TITLE);

		trackService.getParams().addListener(statusListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		trackService.getParams().removeListener(statusListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		getPreferenceView().getListView().setBackgroundColor(ColorPalette.WHITE);
		// If tracking has become unavailable while the screen was away, it is stopped on resume.
		if(!trackService.isAvailable())
			trackService.stopTracking();
	}

	@Override
	public void onBackPressed() {
		// Restart only when settings changed during this visit and tracking is still available.
		if(restartRequested && trackService.isAvailable()) {
			trackService.setRunning(true);
		}

		// start "main menu"
		Intent menuItem = new Intent(this, FloqApplication.getAppClass());
		// Returns to an existing main activity instance instead of pushing a new one.
		menuItem.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(menuItem);

		// close current activity
		finish();
	}
}
