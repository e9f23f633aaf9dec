/*
 * Drives a three-stage speed test screen. The start button builds a queue of data-usage, network,
 * location and optional config checks, and the queue's last step shows a loading dialog and starts
 * the shared controller. Controller events arrive through one listener; when they come off the
 * main thread, they are reposted as small tasks that call the same methods again. currentType
 * names the stage now running, and a loop reposted every 100 ms while the fragment is resumed
 * draws that stage's progress. Events reach the fragment only after registerListener attaches the
 * listener, and onDestroy detaches it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiTstDataBarHorSimple;
import de.solravik.floq.ui.tst.NCQAuiTstDataProgr;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the ping, download and upload stages. Start runs a queue of checks, and controller events
 * from other threads are reposted to the main thread through the handler before they touch views.
 */
public final class SpeedTestFragment2 extends BaseTestTabFragment {
	/**
	 * No-arg Handler, so posted tasks run on the looper of the thread that constructs the
	 * fragment; every repost and the refresh loop go through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * A single instance, so onPause can remove it with removeCallbacks; a new task object for each
	 * cycle could not be removed that way.
	 */
	private final Runnable refreshTask = new RefreshTask(this);
	/**
	 * startTest adds steps only while isRunning() is false, so a second tap during the checks adds
	 * nothing.
	 */
	private final StepChain checkQueue = new StepChain();
	/**
	 * The constructor fills one display per TestType. Later lookups cast the value without a null
	 * check, so every type used must come from TestType.getAll().
	 */
	private final Map stages = new EnumMap(TestType.class);
	/**
	 * Created in the constructor; registerListener attaches it to the controller, and
	 * ensureHandler and onDestroy detach it.
	 */
	private final TestListener eventListener;
	private static final String logTag;
	private TextView stateText;
	private RelativeLayout rootLayout;
	private Button startButton;
	private ImageButton placeButton;
	private ProgressDialog progressDialog;
	/**
	 * The stage whose progress the refresh loop draws. It is null between stages and after a run,
	 * and then refreshStages does nothing.
	 */
	private volatile TestType currentType;
	/**
	 * Set through setRestartPending. onResume consumes it and schedules a restart without the
	 * config step.
	 */
	private boolean restartPending;
	/**
	 * Set through setCancelOnResume. onResume consumes it and puts the views into the running
	 * look.
	 */
	private boolean cancelOnResume;
	/**
	 * Set by either cancel dialog and cleared at each queue start; onTestError reads it to
	 * suppress the rating screen.
	 */
	boolean userCancelled;
	/**
	 * Starts as null; the place dialog callback sets it, and beginTest hands it to the controller.
	 */
	static PlaceType serverConfig;

	static {
		logTag = SpeedTestFragment2.class.getSimpleName();
	}

	public SpeedTestFragment2() {
		// One display per type; bindViews later attaches views to the ping, download and upload
		// displays.
		for (TestType type : (Iterable<TestType>) TestType.getAll()) {
			stages.put(type, new TestResultDisplay(this));
		}
		eventListener = new TestEventListener2(this);
	}

	void setTestState(TestType type) {
		// Controller events may come from other threads, so the call is reposted and returns;
		// views are touched only on the main thread.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new ShowStateTask(this, type));
			return;
		}
		// The first stage start ends the loading phase, so the dialog opened by beginTest is
		// closed here.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		currentType = type;
		// Null clears the current stage without touching any display.
		if (type != null) {
			((TestResultDisplay) stages.get(type)).showRunning();
		}
	}

	/**
	 * Caches views, binds each stage display to its row and sizes the start button. It must run
	 * before anything that uses startButton, placeButton, rootLayout or a display's views, since
	 * those stay null until then.
	 */
	private void bindViews(View rootView) {
		// One listener shared by all three bars, so a long press on any bar offers the reset item.
		View.OnCreateContextMenuListener contextMenu = new ContextMenuListener(this);

		rootLayout = rootView.findViewById(R.id.ncqa_test_mLayRoot);
		stateText = rootView.findViewById(R.id.ncqa_test_mTxtState);
		startButton = rootView.findViewById(R.id.ncqa_test_mBtnStart);
		placeButton = rootView.findViewById(R.id.ncqa_test_mBtnPlace);

		((ImageView) rootView.findViewById(R.id.ncqa_test_start_mBgImv)).setAlpha(7);

		TextView pingLabel = rootView.findViewById(R.id.ncqa_test_mPgTit);
		TextView pingValue = rootView.findViewById(R.id.ncqa_test_mPgTxt);
		TextView pingError = rootView.findViewById(R.id.ncqa_test_mPgErr);
		ImageView pingFlag = rootView.findViewById(R.id.ncqa_test_mPgFlag);
		NCQAuiTstDataProgr pingProgress = rootView.findViewById(R.id.ncqa_test_mPgPrg);
		NCQAuiTstDataBarHorSimple pingBar = rootView.findViewById(R.id.ncqa_test_mPgSee);
		pingBar.setOnCreateContextMenuListener(contextMenu);
		// Bars start at the host's current limits, and updateSpeedBars applies them again on every
		// refresh.
		pingBar.setScale(((SpeedTestFragment) getParentBaseFragment()).pingLimit.value);

		RelativeLayout.LayoutParams pingParams = (RelativeLayout.LayoutParams) pingValue.getLayoutParams();
		// Keeps the value text clear of the bar's label by the label's width plus 5 px; for
		// example, a 40.6 px label truncates to 40 and gives a 45 px right margin.
		pingParams.rightMargin = (int) pingBar.getLabelWidth() + 5;

		((TestResultDisplay) stages.get(TestType.ping)).bindRunning(pingLabel, pingValue, pingError, pingFlag, pingProgress, pingBar,
				((SpeedTestFragment) getParentBaseFragment()).pingLimit);

		TextView downloadLabel = rootView.findViewById(R.id.ncqa_test_mDlTit);
		TextView downloadValue = rootView.findViewById(R.id.ncqa_test_mDlTxt);
		TextView downloadError = rootView.findViewById(R.id.ncqa_test_mDlErr);
		ImageView downloadFlag = rootView.findViewById(R.id.ncqa_test_mDlFlag);
		NCQAuiTstDataProgr downloadProgress = rootView.findViewById(R.id.ncqa_test_mDlPrg);
		NCQAuiTstDataBarHorSimple downloadBar = rootView.findViewById(R.id.ncqa_test_mDlSee);
		downloadBar.setOnCreateContextMenuListener(contextMenu);
		// Download and upload share the throughput limit; ping has its own limit.
		downloadBar.setScale(((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value);

		RelativeLayout.LayoutParams downloadParams = (RelativeLayout.LayoutParams) downloadValue.getLayoutParams();
		downloadParams.rightMargin = (int) downloadBar.getLabelWidth() + 5;

		((TestResultDisplay) stages.get(TestType.download)).bindFinished(downloadLabel, downloadValue, downloadError, downloadFlag, downloadProgress,
				downloadBar, ((SpeedTestFragment) getParentBaseFragment()).throughputLimit);

		TextView uploadLabel = rootView.findViewById(R.id.ncqa_test_mUlTit);
		TextView uploadValue = rootView.findViewById(R.id.ncqa_test_mUlTxt);
		TextView uploadError = rootView.findViewById(R.id.ncqa_test_mUlErr);
		ImageView uploadFlag = rootView.findViewById(R.id.ncqa_test_mUlFlag);
		NCQAuiTstDataProgr uploadProgress = rootView.findViewById(R.id.ncqa_test_mUlPrg);
		NCQAuiTstDataBarHorSimple uploadBar = rootView.findViewById(R.id.ncqa_test_mUlSee);
		uploadBar.setOnCreateContextMenuListener(contextMenu);
		uploadBar.setScale(((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value);

		RelativeLayout.LayoutParams uploadParams = (RelativeLayout.LayoutParams) uploadValue.getLayoutParams();
		uploadParams.rightMargin = (int) uploadBar.getLabelWidth() + 5;

		((TestResultDisplay) stages.get(TestType.upload)).bindFinished(uploadLabel, uploadValue, uploadError, uploadFlag, uploadProgress, uploadBar,
				((SpeedTestFragment) getParentBaseFragment()).throughputLimit);

		startButton.setOnClickListener(new StartButtonListener(this));

		placeButton.setVisibility(View.GONE);

		DisplayMetrics displayMetrics = BaseApplication.getDisplayMetrics();
		// Small screens, whose longer side is under 400 px (for example 320x240 gives 320), get
		// size-16 text and a 30 px high start button.
		int maxDim = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		if (maxDim < 400) {
			startButton.setTextSize(16);
			startButton.getLayoutParams().height = 30;
			for (TestType type : (Iterable<TestType>) TestType.getAll()) {
				TestResultDisplay display = (TestResultDisplay) stages.get(type);
				display.labelView.setTextSize(16);
			}
		}

		bindClicks(rootView, R.id.ncqa_upper_left, R.id.ncqa_bottom_right, R.id.ncqa_upper_right, R.id.ncqa_bottom_left);

		// The state line only carries the debug network readout built by updateNetworkInfo.
		if (!AppSession.isDebug()) {
			stateText.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks only when the host's isWarnShown() is true and the net test is enabled; otherwise it
	 * completes the step with true at once. DataUsageCallback completes it for every button.
	 */
	void confirmDataUsage(final TestAction action) {
		if (((SpeedTestFragment) getParentBaseFragment()).isWarnShown() && AppSession.getSettings().isShowTraffic()) {
			DialogButton buttons = new DataUsageCallback(this, ButtonKind.yesNo, action);
			// The title depends on the platform level: API 19 and below get the data-usage title,
			// and newer levels get the generic continue title.
			String title = Build.VERSION.SDK_INT <= 19 ? getString(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_TITLE)
					: getString(R.string.FXA_DLG_CONFIRM_EXT_CONTINUE);
			ConfirmDialog.askConfirm(AppSession.getSettings().getShowTrafficGroup(), true, buttons).setIconRes(MenuIcons.iconInfo)
					.setTitle(title)
					.setMessageRes(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_MESSAGE)
					.show();
		} else {
			// No dialog, so the queue moves straight on to the network check.
			action.complete(true);
		}
	}

	/**
	 * Ends a run on a result, an error or a cancel: it resets the displays and the button, reports
	 * an error if there is one, and may open the rating screen.
	 */
	void onTestError(Throwable error, TestSummary summary) {
		// Off the main thread, it waits 500 ms before reposting when any stage has recorded an
		// error; the loop visits every type and the flag stays set once true.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			TestController controller = TestController.getInstance();
			boolean hasError = false;
			for (TestType testType : (Iterable<TestType>) TestType.getAll()) {
				if (controller.getTest(testType).getError() != null) {
					hasError = true;
				}
			}
			if (hasError) {
				IoUtils.sleepQuietly(500);
			}
			handler.post(new ErrorTask(this, error, summary));
			return;
		}
		// Closes the loading dialog when the run ends before any stage has started.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		for (TestType type : (Iterable<TestType>) TestType.getAll()) {
			((TestResultDisplay) stages.get(type)).render(false);
		}
		// With no current stage, the refresh loop stops drawing progress.
		currentType = null;
		// The button now offers a repeat; a click starts a new queue whenever the controller
		// reports that it is not running.
		startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_REPEAT);
		startButton.setEnabled(true);
		placeButton.setEnabled(true);
		rootLayout.invalidate();
		// When error is not null, the config message is always shown, and the raw message only in
		// debug builds.
		if (error != null) {
			DialogUtil.showMessage(R.string.NCQA_TEST_CONFIG_MSG);
			if (AppSession.isDebug()) {
				DialogUtil.showError(error.getMessage());
			}
		}
		// The rating screen opens only for a summary that is present and not primary, in a run the
		// user did not cancel.
		if (!userCancelled && summary != null && !summary.isPrimary()) {
			((SpeedTestFragment) getParentBaseFragment()).showRatingFragment();
		}
	}

	/**
	 * The progress path: unlike setTestState, it leaves the loading dialog alone and draws the
	 * progress at once instead of waiting for the loop.
	 */
	void setTestStateAndRefresh(TestType type) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new EnterStateTask(this, type));
			return;
		}
		currentType = type;
		refreshStages();
	}

	void checkNetworkState(TestAction action) {
		boolean connected = CellUtils.isConnected();
		boolean hasCellular = CellUtils.hasCellularService();
		// Both a connection and cellular service are needed to pass.
		if (connected && hasCellular) {
			action.complete(true);
			return;
		}
		// When both are missing, both dialogs are shown. With a connection but no cellular
		// service, only the message appears, and closing it finishes the activity.
		if (!connected) {
			DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_DATA_DISABLED_TITLE, R.drawable.ncqa_icn_mnu_notes,
					R.string.NCQA_SPEEDTEST_DATA_DISABLED_MESSAGE, new DataDisabledCallback(this, ButtonKind.okCancel));
		}
		if (!hasCellular) {
			DialogUtil.showMessage(R.string.NCQA_HOME_SIM_ERROR_MESSAGE, new ExitOnCancelCallback(this, ButtonKind.cancel));
		}
		// The step fails at once whatever the user picks; the data-disabled buttons only open
		// settings.
		action.complete(false);
	}

	/**
	 * Passes at once with a real fix; otherwise LocationCallback completes the step, or calls this
	 * method again on Retry.
	 */
	void checkLocation(TestAction action) {
		if (LocationTracker.getInstance().hasRealFix()) {
			action.complete(true);
			return;
		}
		LocationCallback callback = new LocationCallback(this, ButtonKind.yesNoCancel, action);
		DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_NO_LOCATION_TITLE, MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE,
				callback);
	}

	/**
	 * Shows the finished stage's final result from the controller, then clears currentType so the
	 * loop stops until the next stage starts.
	 */
	void updateTestResult(TestType type) {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new ResultTask(this, type));
			return;
		}
		ManagedTask baseTest = TestController.getInstance().getTest(type);
		((TestResultDisplay) stages.get(type)).updateFromResult(baseTest);
		currentType = null;
	}

	void startTest(boolean skipConfig) {
		if (!checkQueue.isRunning()) {
			// Reset for each queue so a cancel in an earlier run does not suppress this run's
			// rating screen.
			userCancelled = false;
			checkQueue.add(new DataUsageCheck(this));
			checkQueue.add(new NetworkCheck(this));
			checkQueue.add(new LocationCheck(this));
			// With skipConfig true, as in RestartTask, the place dialog is left out and beginTest
			// reuses the stored serverConfig.
			if (!skipConfig) {
				checkQueue.add(new ConfigCheck(this));
			}
			// Added last, so the controller starts only after all earlier checks have passed.
			checkQueue.add(new StartTestCallback2(this));
			checkQueue.start();
		}
	}

	final void fetchConfig(TestAction action) {
		SpeedtestPlaceDialog.show(new ConfigLoadCallback2(this, action));
	}

	/**
	 * Completes the queue step first. The loading dialog is cancellable, and cancelling stops the
	 * controller; setTestState or onTestError closes it. Views are reset before start so early
	 * events land on clean stages.
	 */
	final void beginTest(final TestAction action) {
		action.complete(true);
		progressDialog = ProgressDialog.show(getActivity(), "", getText(R.string.NCQA_SPEEDTEST_LOADING_CONFIGURATION_TEXT), true, true,
				new CancelDialogListener(this));
		// Back can still cancel the dialog, but a touch outside it cannot.
		progressDialog.setCanceledOnTouchOutside(false);
		for (TestType type : (Iterable<TestType>) TestType.getAll()) {
			((TestResultDisplay) stages.get(type)).reset();
		}
		startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
		placeButton.setEnabled(false);
		rootLayout.invalidate();
		// The controller starts last, after the views are ready; serverConfig is passed as it
		// stands, null if no place has been picked.
		TestController.getInstance().start(serverConfig);
	}

	/**
	 * Asks only while the controller runs; a call when it has already stopped does nothing.
	 */
	final void confirmCancel() {
		if (TestController.getInstance().isRunning()) {
			CancelTestCallback callback = new CancelTestCallback(this, ButtonKind.yesNo);
			DialogUtil.showDialog(R.string.NCQA_SPEEDTEST_CANCEL_TITLE, MenuIcons.iconInfo, R.string.NCQA_SPEEDTEST_CANCEL_MESSAGE, callback);
		}
	}

	/**
	 * Cleanup event handler. It gives the views the running look with the same steps as beginTest
	 * and the cancelOnResume branch of onResume, but without the dialog or a controller start.
	 */
	final void showRunningState() {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			handler.post(new UiResetTask(this));
			return;
		}
		for (TestType testType : (Iterable<TestType>) TestType.getAll()) {
			((TestResultDisplay) stages.get(testType)).reset();
		}
		startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
		placeButton.setEnabled(false);
		rootLayout.invalidate();
	}

	/**
	 * Runs on the handler while the fragment is resumed. The finally block reposts the task even
	 * when a refresh throws, so one failure does not end the loop.
	 */
	final void refreshLoop() {
		try {
			updateNetworkInfo();
			refreshStages();
		} finally {
			handler.postDelayed(refreshTask, 100L);
		}
	}

	/**
	 * Only in debug builds: builds one line of cell data (operator, technology and type, cell ids,
	 * signal) and one line of Wi-Fi data (SSID, link speed, IP, RSSI) for the state line.
	 */
	private void updateNetworkInfo() {
		if (AppSession.isDebug()) {
			TelephonyState telephonyState = TelephonyMonitor.getInstance().getState();
			ConnectionSnapshot connectionSnapshot = WifiMonitor.getInstance().getSnapshot();
			StringBuilder builder = new StringBuilder(1000);
			builder.append(telephonyState.getOperatorName()).append(" | ");
			builder.append(telephonyState.getTechnology()).append('(').append(telephonyState.getNetworkType()).append(')').append(" | ");
			builder.append(telephonyState.getCellRnc()).append('-').append(telephonyState.getCellId()).append('-').append(telephonyState.getLac())
					.append(" | ");
			builder.append(telephonyState.getSignalStrength()).append("dBm");
			builder.append('\n').append(connectionSnapshot.getWifiInfo().getSSID()).append(" | ").append(connectionSnapshot.getWifiInfo().getLinkSpeed())
					.append("Mbps").append(" | ").append(connectionSnapshot.getIpAddress()).append(" | ").append(connectionSnapshot.getWifiInfo().getRssi())
					.append("dBm");
			stateText.setText(builder);
		}
	}

	private void refreshStages() {
		// Reads the volatile field once, so a null written between the check and the lookups
		// cannot reach them.
		TestType current = currentType;
		if (current != null) {
			TestController controller = TestController.getInstance();
			TestResultDisplay display = (TestResultDisplay) stages.get(current);
			ManagedTask test = controller.getTest(current);
			display.updateProgress(test);
			// Bars are rescaled on every refresh, so a change to the host's limits shows within
			// one cycle.
			updateSpeedBars();
		}
	}

	private void updateSpeedBars() {
		TestResultDisplay download = (TestResultDisplay) stages.get(TestType.download);
		TestResultDisplay upload = (TestResultDisplay) stages.get(TestType.upload);
		TestResultDisplay ping = (TestResultDisplay) stages.get(TestType.ping);

		// Download and upload take the throughput limit and ping takes the ping limit, just as in
		// bindViews.
		double throughputScale = ((SpeedTestFragment) getParentBaseFragment()).throughputLimit.value;
		download.barView.setScale(throughputScale);
		upload.barView.setScale(throughputScale);

		double pingScale = ((SpeedTestFragment) getParentBaseFragment()).pingLimit.value;
		ping.barView.setScale(pingScale);
	}

	@Override
	public String getLogTag() {
		return logTag;
	}

	void setRestartPending(boolean value) {
		restartPending = value;
	}

	/**
	 * Detaches eventListener from the controller; registerListener attaches it again.
	 */
	void ensureHandler() {
		TestController.getInstance().removeListener(eventListener);
	}

	void setCancelOnResume(boolean value) {
		cancelOnResume = value;
	}

	void registerListener() {
		TestController.getInstance().addListener(eventListener);
	}

	/**
	 * Resets the host's limits, then rescales each bar to its display's stored limit state and
	 * clears the display. It returns true so the menu click counts as handled.
	 */
	boolean resetScales() {
		((SpeedTestFragment) getParentBaseFragment()).resetLimits();
		for (TestType type : (Iterable<TestType>) TestType.getAll()) {
			TestResultDisplay display = (TestResultDisplay) stages.get(type);
			display.barView.setScale(display.barState.value);
			display.reset();
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's own layout_ attributes are not applied.
		View rootView = inflater.inflate(R.layout.ncqa_test_frgmt_start_new, null);
		bindViews(rootView);
		// Raises the calling thread to Java's maximum priority, 10.
		Thread.currentThread().setPriority(10);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TestController.getInstance().removeListener(eventListener);
	}

	@Override
	public void onPause() {
		// Stops the refresh loop; onResume starts it again.
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first refresh comes 200 ms after resume, and refreshLoop then reposts every 100 ms.
		handler.postDelayed(refreshTask, 200L);
		// A pending restart runs once after the same 200 ms delay, without the config step.
		if (restartPending) {
			restartPending = false;
			handler.postDelayed(new RestartTask(this), 200L);
		}
		// A pending cancel-on-resume puts the views into the running look once.
		if (cancelOnResume) {
			cancelOnResume = false;
			for (TestType type : (Iterable<TestType>) TestType.getAll()) {
				((TestResultDisplay) stages.get(type)).reset();
			}
			startButton.setText(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL);
			placeButton.setEnabled(false);
			rootLayout.invalidate();
		}
		selectedIndex = 0;
	}
}
