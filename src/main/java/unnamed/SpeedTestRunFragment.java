/*
 * Speedometer view of a speed test. It binds three result panels (ping, download and upload) to
 * their views, runs a chain of checks before starting the shared test controller, and mirrors
 * controller events into the panels. runTestSequence queues data, data-usage, location and, on a
 * first run, place-selection steps; each step is resumed by its dialog callback, and the chain
 * ends in startTest. Controller events arrive through TestEventListener on any thread and are
 * moved to the main thread. A 100 ms tick on the same handler refreshes the live phase.
 * currentPhase, the loading dialog and userCancelled are shared between these paths.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiTstDataBarSpeedo;
import de.solravik.floq.ui.tst.NCQAuiTstDataSpeedo;

import java.util.EnumMap;
import java.util.Map;

/**
 * All view updates run on the main thread. Calls from other threads are re-posted through the handler
 * and re-enter the same method.
 */
public class SpeedTestRunFragment extends BaseTestTabFragment {
	private static final String tag = SpeedTestRunFragment.class.getSimpleName();

	/**
	 * Created on the thread that builds the fragment, so posted work runs on that thread's looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * A single instance, so onPause can remove exactly what updateTick and onResume post.
	 */
	private final Runnable periodicUpdate = new PeriodicUpdateTask(this);
	/**
	 * Holds the pre-test steps. runTestSequence adds steps only when the chain is not running.
	 */
	private final StepChain testController = new StepChain();
	/**
	 * It holds one ResultBinder for every phase in TestType.getAll(), filled in the constructor.
	 */
	private final Map phaseViews = new EnumMap(TestType.class);
	private final TestListener testListener;

	private ProgressDialog loadingDialog;
	/**
	 * The phase whose panel the tick refreshes. Null means no phase is shown live.
	 */
	private volatile TestType currentPhase;
	private Button startButton;
	private RelativeLayout rootLayout;

	/**
	 * Set by the parent before this view is shown and consumed once in onResume.
	 */
	private boolean restartPending;
	private boolean pendingCancel;
	
	/**
	 * Set by both cancel paths and cleared at the start of each sequence. When set, the rating
	 * screen does not follow the result.
	 */
	boolean userCancelled;
	
	/**
	 * Static, so the last chosen place outlives this instance. A repeat run, which skips place
	 * selection, reuses it.
	 */
	static PlaceType chosenPlace;

	public SpeedTestRunFragment() {
		// Every phase gets a panel before any view or event exists. bindViews attaches the views
		// later.
		for(final TestType phase : TestType.getAll()) {
			phaseViews.put(phase, new ResultBinder(this));
		}
		testListener = new TestEventListener(this);
	}
	
	private void logNetworkInfo() {
		final boolean isDebug = AppSession.isDebug();
		
		// Only in debug sessions are the telephony and Wi-Fi details read and built into a
		// two-line string.
		if (isDebug) {
			final TelephonyState telState = TelephonyMonitor.getInstance().getState();
			final ConnectionSnapshot connState = WifiMonitor.getInstance().getSnapshot();

			final StringBuilder tl = new StringBuilder(1000);

			tl.append(telState.getOperatorName()).append(" | ");
			tl.append(telState.getTechnology()).append('(').append(telState.getNetworkType()).append(')');
			tl.append(" | ").append(telState.getCellRnc()).append('-').append(telState.getCellId()).append('-').append(telState.getLac());
			tl.append(" | ").append(telState.getSignalStrength()).append("dBm");

			tl.append('\n');
			tl.append(connState.getWifiInfo().getSSID());
			tl.append(" | ").append(connState.getWifiInfo().getLinkSpeed()).append("Mbps");
			tl.append(" | ").append(connState.getIpAddress());
			tl.append(" | ").append(connState.getWifiInfo().getRssi()).append("dBm");
		}
	}

	void showPhaseResult(final TestType phase) {
		// Off the main thread the call is handed to the handler. On it, the finished phase shows
		// its error state, and clearing currentPhase stops the tick from refreshing that panel.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new InvokeTaskRunnable(this, phase));

		} else {
			final ManagedTask task = TestController.getInstance().getTest(phase);

			((ResultBinder) phaseViews.get(phase)).showError(task);
			currentPhase = null;
		}
	}
	
	void ensureHandler() {
		// Unsubscribes from controller events. startMonitoring is the matching subscribe.
		TestController.getInstance().removeListener(testListener);
	}

	
	void setPhase(final TestType phase) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new SetPhaseRunnable(this, phase));

		} else {
			// The first phase start closes the loading dialog opened by startTest. Later starts
			// find it null.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			currentPhase = phase;

			// A null phase only clears currentPhase and leaves the panels as they are.
			if (phase != null) {
				ResultBinder build = (ResultBinder) phaseViews.get(phase);
				build.resetToUnit();
			}
		}
	}

	private void refreshPhaseDisplay() {
		// currentPhase is read once into a local because the main-thread paths may set it to null
		// between the check and its use.
		final TestType phase = this.currentPhase;
		if (phase != null) {
			final TestController controller = TestController.getInstance();

			final ManagedTask test = controller.getTest(phase);
			((ResultBinder) phaseViews.get(phase)).showResult(test);

			// Reapplies the parent's limits on every refresh, so the scales follow any change made
			// there.
			applyDefaultLimits();
		}
	}

	private void applyDefaultLimits() {
		updateLimits(false);
	}

	void onTestFinished(Throwable error, final TestSummary summary) {
		// Off the main thread it checks all phases for an error. If any has one, it sleeps 500 ms
		// on the calling thread before posting.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			final TestController controller = TestController.getInstance();
			boolean hasError = false;

			for(final TestType phase : TestType.getAll()) {
				final ManagedTask task = controller.getTest(phase);
				hasError |= task.getError() != null;
			}
			if (hasError) {
				IoUtils.sleepQuietly(500);
			}

			handler.post(new ErrorReportRunnable(this, error, summary));

		} else {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}

			// One last non-live update of every panel. currentPhase is then cleared, so the tick
			// stops refreshing.
			for(final TestType phase : TestType.getAll()) {
				((ResultBinder) phaseViews.get(phase)).update(false);
			}
			currentPhase = null;
			startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_REPEAT);
			startButton.setEnabled(true);
			rootLayout.invalidate();

			if (error != null) {
				DialogUtil.showMessage(R.string.NCQA_TEST_CONFIG_MSG);

				if (AppSession.isDebug()) {
					DialogUtil.showError(error.getMessage());
				}
			}
			
	        // onError passes a null summary, so a failed run never opens the rating screen.
	        // Neither does a cancelled one, or a summary that reports primary.
	        if (!userCancelled && (summary != null) && !summary.isPrimary()) {
	        	((SpeedTestFragment) getParentBaseFragment()).showRatingFragment();
	        }
		}
	}

	void updatePhase(final TestType phase) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new ShowPhaseRunnable(this, phase));

		} else {
			// Progress events refresh at once instead of waiting up to 100 ms for the next tick.
			currentPhase = phase;
			refreshPhaseDisplay();
		}
	}

	final void resetUi() {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new ResetUiRunnable(this));

		} else {
			// Runs on the controller's cleanup event. It leaves empty panels and the cancel label,
			// as startTest does.
			for(final TestType phase : TestType.getAll()) {
				((ResultBinder) phaseViews.get(phase)).reset();
			}
			startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
			rootLayout.invalidate();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View layout = inflater.inflate(R.layout.ncqa_test_frgmt_start_speedo, null);
		bindViews(layout);
		// onCreateView runs on the main thread, so this raises that thread to maximum priority.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		return layout;
	}

	private void bindViews(final View view) {
		final ContextMenuCreator menuCreator = new ContextMenuCreator(this);
		final ResultBinder ping, dl, ul;

		rootLayout = (RelativeLayout) view.findViewById(R.id.ncqa_test_spom_mLayRoot);
		startButton = (Button) view.findViewById(R.id.ncqa_test_spom_mBtnStart);

		final TextView pingTitle = (TextView) view.findViewById(R.id.ncqa_test_spom_mPgTit);
		final TextView pingText = (TextView) view.findViewById(R.id.ncqa_test_spom_mPgTxt);
		final ProgressBar pingProgress = (ProgressBar) view.findViewById(R.id.ncqa_test_spom_mPgPrg);
		final NCQAuiTstDataBarSpeedo pingSpeedo = (NCQAuiTstDataBarSpeedo) view.findViewById(R.id.ncqa_test_spom_mPgSee);
		pingSpeedo.setOnCreateContextMenuListener(menuCreator);
		// The casts require the parent to be a SpeedTestFragment. Each speedometer starts at the
		// parent's limit: ping uses pingLimit, and download and upload share throughputLimit.
		pingSpeedo.setLimit(((SpeedTestFragment) getParentBaseFragment()).pingLimit.value);
		pingSpeedo.setMajorTickStep(5);
		pingSpeedo.setMinorTicks(4);

		ping = (ResultBinder) phaseViews.get(TestType.ping);
		ping.bind(pingTitle, pingText, pingSpeedo, pingProgress,
				((SpeedTestFragment) getParentBaseFragment()).pingLimit);

		final TextView dlTitle = (TextView) view.findViewById(R.id.ncqa_test_spom_mDlTit);
		final TextView dlText = (TextView) view.findViewById(R.id.ncqa_test_spom_mDlTxt);
		final ProgressBar dlProgress = (ProgressBar) view.findViewById(R.id.ncqa_test_spom_mDlPrg);
		final NCQAuiTstDataSpeedo dlSpeedo = (NCQAuiTstDataSpeedo) view.findViewById(R.id.ncqa_test_spom_mDlSee);
		dlSpeedo.setOnCreateContextMenuListener(menuCreator);
		dlSpeedo.setLimit(((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value);
		dlSpeedo.setMajorTickStep(5);
		dlSpeedo.setMinorTicks(4);

		dl = (ResultBinder) phaseViews.get(TestType.download);
		dl.bind(dlTitle, dlText, dlSpeedo, dlProgress,
				((SpeedTestFragment) getParentBaseFragment()).throughputLimit);

		final TextView ulTitle = (TextView) view.findViewById(R.id.ncqa_test_spom_mUlTit);
		final TextView ulText = (TextView) view.findViewById(R.id.ncqa_test_spom_mUlTxt);
		final ProgressBar ulProgress = (ProgressBar) view.findViewById(R.id.ncqa_test_spom_mUlPrg);
		final NCQAuiTstDataSpeedo ulSpeedo = (NCQAuiTstDataSpeedo) view.findViewById(R.id.ncqa_test_spom_mUlSee);
		ulSpeedo.setOnCreateContextMenuListener(menuCreator);
		ulSpeedo.setLimit(((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value);
		ulSpeedo.setMajorTickStep(5);
		// Upload uses three minor ticks between major ticks, while ping and download use four.
		ulSpeedo.setMinorTicks(3);

		ul = (ResultBinder) phaseViews.get(TestType.upload);
		ul.bind(ulTitle, ulText, ulSpeedo, ulProgress,
				((SpeedTestFragment) getParentBaseFragment()).throughputLimit);

		startButton.setOnClickListener(new ToggleStateAction(this));

		bindClicks(view, R.id.ncqa_upper_left, R.id.ncqa_bottom_right, R.id.ncqa_upper_right, R.id.ncqa_bottom_left);

		// adjust font size for low res devices
		final DisplayMetrics metrics =  BaseApplication.getDisplayMetrics();
		// A screen of 240 by 320 gives 320, which is under 400, so the button text and each
		// panel's value text shrink to 16 and the button height to 30 pixels.
		final int maxDim = Math.max(metrics.widthPixels, metrics.heightPixels);

		if (maxDim < 400) {
			startButton.setTextSize(16);
			startButton.getLayoutParams().height = 30;

			for(final TestType phase : TestType.getAll()) {
				((ResultBinder) phaseViews.get(phase)).valueText.setTextSize(16);
			}
		}
	}

	void startMonitoring() {
		// The matching removals are in onDestroy and ensureHandler.
		TestController.getInstance().addListener(testListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TestController.getInstance().removeListener(testListener);
	}

	@Override
	public void onPause() {
		// Stops the tick while paused. onResume posts it again after 200 ms.
		handler.removeCallbacks(periodicUpdate);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.postDelayed(periodicUpdate, 200);

		// Each pending flag is handled once and then cleared. A pending cancel resets the panels
		// and shows the cancel label, as resetUi does.
		if (restartPending) {
			restartPending = false;
			handler.postDelayed(new ShowStateRunnable(this), 200);
		}

		if (pendingCancel) {
			pendingCancel = false;

			for(final TestType phase : TestType.getAll()) {
				((ResultBinder) phaseViews.get(phase)).reset();
			}
			startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
			rootLayout.invalidate();
		}
		selectedIndex = 0;
	}

	final void updateTick() {
		try {
			logNetworkInfo();
			refreshPhaseDisplay();

		} finally {
			// Posting in finally keeps the tick at 100 ms even if a refresh throws. Only onPause
			// stops it.
			handler.postDelayed(periodicUpdate, 100);
		}
	}

	// queue the checks that must pass before the test itself is started
	void runTestSequence(final boolean repeat) {
		// A second tap while steps are pending is ignored. Place selection is queued only when
		// repeat is false, so repeats go straight from the location check to startTest with the
		// stored place.
		if (!testController.isRunning()) {
			userCancelled = false;
			testController.add(new CheckDataStateStep(this));
			testController.add(new ConfirmDataUsageStep(this));
			testController.add(new CheckLocationStep(this));

			if (!repeat) {
				testController.add(new LoadConfigStep(this));
			}
			testController.add(new StartTestCallback(this));
			testController.start();
		}
	}

	void checkDataState(final TestAction callback) {
		final boolean dataOn = CellUtils.isConnected();
		final boolean hasCell = CellUtils.hasCellularService();

		// Both a data connection and cellular service are needed. If data is off and there is no
		// cell service, both dialogs appear, and the step fails at once without waiting for either
		// one.
		if (dataOn && hasCell) {
			callback.complete(true);
		} else {
			if (!dataOn) {
				DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_DATA_DISABLED_TITLE, R.drawable.ncqa_icn_mnu_notes, R.string.NCQA_SPEEDTEST_DATA_DISABLED_MESSAGE,
						new DataDisabledDialogCallback(this, ButtonKind.okCancel));
			}
			if (!hasCell) {
				DialogUtil.showMessage(R.string.NCQA_HOME_SIM_ERROR_MESSAGE, new SimErrorDialogCallback(this, ButtonKind.cancel));
			}
			callback.complete(false);
		}
	}

	void checkLocation(final TestAction callback) {
		// Without a real fix the dialog keeps the step open. Retry calls this method again, so it
		// can loop until a fix arrives or the user continues or closes.
		if (LocationTracker.getInstance().hasRealFix()) {
			callback.complete(true);

		} else {
			DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_NO_LOCATION_TITLE, MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE,
					new LocationDialogCallback(this, ButtonKind.yesNoCancel, callback));
		}
	}

	final void confirmCancel() {
		// The cancel dialog appears only while the controller reports a running test.
		if (TestController.getInstance().isRunning()) {
			DialogUtil.showDialog(
					R.string.NCQA_SPEEDTEST_CANCEL_TITLE,
					MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_CANCEL_MESSAGE,
							new CancelTestDialogCallback(this, ButtonKind.yesNo));
		}
	}

	void confirmDataUsage(final TestAction callback) {
		// ask when settings enables it and the user hasnt' switched off asking for current speedo
		if (((SpeedTestFragment) getParentBaseFragment()).isWarnShown() &&
				AppSession.getSettings().isShowTraffic()) {

			// The dialog's answer completes the step through DataUsageDialogCallback.
			// ConfirmDialog also gets the settings' traffic group.
			ConfirmDialog.askConfirm(
					AppSession.getSettings().getShowTrafficGroup(), true,
					new DataUsageDialogCallback(this, ButtonKind.yesNo, callback)
			).setIconRes(MenuIcons.iconInfo).setTitle(getString(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_TITLE))
			.setMessageRes(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_MESSAGE).show();

		} else {
			callback.complete(true);
		}
	}

	void loadConfig(final TestAction callback) {
		// The step stays open until ConfigLoadCallback receives a place or a cancel.
		SpeedtestPlaceDialog.show(new ConfigLoadCallback(this, callback));
	}
	
	void setRestartPending(final boolean restartPending) {
		this.restartPending = restartPending;
	}
	
	void setPendingCancel(final boolean pendingCancel) {
		this.pendingCancel = pendingCancel;
	}
	
	final void startTest(final TestAction callback) {
		// Completing first ends the pre-test chain, then the loading dialog appears. It is
		// dismissed on the first phase start or on the final result.
		callback.complete(true);
		loadingDialog = ProgressDialog.show(
				getActivity(), "",
				getText(R.string.NCQA_SPEEDTEST_LOADING_CONFIGURATION_TEXT), true, true,
				new ProgressCancelListener(this));
		// Touching outside no longer cancels the dialog, but back still cancels it through
		// ProgressCancelListener.
		loadingDialog.setCanceledOnTouchOutside(false);

		for(final TestType phase : TestType.getAll()) {
			((ResultBinder) phaseViews.get(phase)).reset();
		}
		startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
		rootLayout.invalidate();

		// chosenPlace holds the place picked in this run or kept from an earlier one.
		TestController.getInstance().start(chosenPlace);
	}
	
	boolean prepareRestart() {
    	((SpeedTestFragment) getParentBaseFragment()).resetLimits();
    	updateLimits(true);
		return true;
	}
	
	private void updateLimits(final boolean restart) {
		final ResultBinder dl = (ResultBinder) phaseViews.get(TestType.download);
		final ResultBinder ul = (ResultBinder) phaseViews.get(TestType.upload);

		// With restart false, the scales use the parent's limits. With true, they use each panel's
		// resultHolder value. The download panel's value sets both the download and upload scales.
		if (restart) {
			double limit = dl.resultHolder.value;

			dl.speedoView.setLimit(limit);
			ul.speedoView.setLimit(limit);
		} else {
			double limit = ((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value;

			dl.speedoView.setLimit(limit);
			ul.speedoView.setLimit(limit);		
		}
		
		final ResultBinder ping = (ResultBinder) phaseViews.get(TestType.ping);		
		final double limit = restart ? ping.resultHolder.value : ((SpeedTestFragment) getParentBaseFragment()).pingLimit.value;
		
		ping.speedoView.setLimit(limit);
		
		// Only a restart moves each needle, setting it to -Double.MAX_VALUE.
		if (restart) {
			dl.speedoView.setValue(-Double.MAX_VALUE);
			ul.speedoView.setValue(-Double.MAX_VALUE);
			ping.speedoView.setValue(-Double.MAX_VALUE);
		}		
	}

	@Override
	public String getLogTag() {
		return tag;
	}
}
