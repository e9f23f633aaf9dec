package unnamed;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiTstDataBarHorSimple;

/**
 * The speed-test tab: checks before a start, a run in the bar and speedometer views against the
 * stand-in server, cancel, failed phases, the hidden view switch and the scale reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
	private ActivityController<FQactMain> activity;
	private FQactMain main;
	private SpeedTestFragment tab;

	@Before
	public void launch() throws Exception {
		Phone.setUp();
		Phone.server().getRaw().setDownloadRate(2_000_000);
		// the controller's config load at app start must not pop its message into a test
		Phone.await(() -> !controllerThreadAlive(), 20000);
		Phone.noFix();
		UserPreferences.getInstance().setMeasbarView(true);
		activity = Robolectric.buildActivity(FQactMain.class).setup();
		main = activity.get();
		Phone.idle();
		tab = (SpeedTestFragment) main.getTabs().getCurrentTab();
	}

	@After
	public void close() throws Exception {
		TestController.getInstance().stop();
		Phone.await(() -> !controllerThreadAlive(), 10000);
		activity.pause().stop().destroy();
		UserPreferences.getInstance().setMeasbarView(true);
	}

	static boolean controllerThreadAlive() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "TstCtrl".equals(t.getName()));
	}

	/** The DialogUtil dialog shown last on the activity, or null if none is showing. */
	private AlertDialog dialog() {
		Phone.idle();
		List<Fragment> all = main.getSupportFragmentManager().getFragments();
		for (int i = all.size() - 1; i >= 0; i--) {
			Dialog d = "DialogUtil".equals(all.get(i).getTag()) ? ((DialogFragment) all.get(i)).getDialog() : null;
			if (d != null && d.isShowing()) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private AlertDialog press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		return dialog();
	}

	private String message(AlertDialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	private <T extends View> T view(int id) {
		return tab.getContentFragment().getView().findViewById(id);
	}

	private AlertDialog start(int button) {
		view(button).performClick();
		return dialog();
	}

	private void tapCorners(int... ids) {
		for (int id : ids) {
			view(id).performClick();
		}
		Phone.idle();
	}

	private static double mbit(TextView value) {
		return Double.parseDouble(value.getText().toString().replace(" Mbit/s", ""));
	}

	private String started() {
		return shadowOf(main).getNextStartedActivity().getAction();
	}

	@Test
	public void barViewRunsChecksThenTestAndOpensRating() throws Exception {
		Phone.fix(52.5, 13.4);
		AlertDialog d = start(R.id.ncqa_test_mBtnStart);
		assertEquals(main.getString(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_MESSAGE),
				((TextView) d.findViewById(fxa.std.R.id.fxa_mbox_ext_mTxtMsg)).getText().toString());
		// with a real fix the location check passes without asking; unspec is not offered
		ListView places = press(d, BUTTON_POSITIVE).getListView();
		assertEquals(PlaceType.getAll().size() - 1, places.getCount());
		assertEquals(PlaceType.outdoor, places.getItemAtPosition(0));
		places.performItemClick(null, 1, 1);
		Phone.idle();
		assertEquals(PlaceType.indoor, SpeedTestFragment2.serverConfig);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // loading the configuration

		TextView download = view(R.id.ncqa_test_mDlTxt), upload = view(R.id.ncqa_test_mUlTxt);
		ProgressBar downloadProgress = view(R.id.ncqa_test_mDlPrg);
		Phone.await(() -> download.getText().toString().endsWith("Mbit/s") && downloadProgress.getProgress() < 100, 10000);
		assertTrue(downloadProgress.getProgress() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_BUTTON_CANCEL), ((TextView) view(R.id.ncqa_test_mBtnStart)).getText());

		Phone.await(() -> tab.getContentFragment() instanceof RateFragment2, 20000);
		assertEquals(16, mbit(download), 3); // 2 MB/s from the stand-in
		assertTrue(mbit(upload) > 0);
		assertEquals(100, downloadProgress.getProgress());
	}

	@Test
	public void cancelWhileRunningAsksStopsAndKeepsTheBars() throws Exception {
		Phone.fix(52.5, 13.4);
		press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE).getListView().performItemClick(null, 0, 0);
		ProgressBar downloadProgress = view(R.id.ncqa_test_mDlPrg);
		Phone.await(() -> downloadProgress.getProgress() >= 20, 10000); // the bar follows after 1 s
		Phone.await(() -> tab.throughputLimit.value > 125000, 10000); // the scale grows with the rate
		View bar = view(R.id.ncqa_test_mDlSee);
		assertFalse(bar.performLongClick()); // no scale reset while a test runs
		tapCorners(R.id.ncqa_upper_left, R.id.ncqa_bottom_right, R.id.ncqa_upper_right, R.id.ncqa_bottom_left);
		assertTrue(tab.getContentFragment() instanceof SpeedTestFragment2);
		main.getTabs().setCurrentTab(1); // nor may the tab be left
		AlertDialog d = dialog();
		assertEquals(0, main.getTabs().getCurrentIndex());
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_ERROR_RUNNING_MESSAGE), message(d));
		press(d, BUTTON_POSITIVE);

		d = start(R.id.ncqa_test_mBtnStart);
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_CANCEL_MESSAGE), message(d));
		press(d, BUTTON_NEGATIVE);
		assertTrue(TestController.getInstance().isRunning());
		press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE);
		TextView button = view(R.id.ncqa_test_mBtnStart);
		Phone.await(() -> button.getText().equals(main.getString(R.string.NCQA_SPEEDTEST_BUTTON_REPEAT)), 10000);
		assertFalse(TestController.getInstance().isRunning());
		assertTrue(tab.getContentFragment() instanceof SpeedTestFragment2);

		// long-press: the grown scales go back to their defaults
		assertTrue(tab.throughputLimit.value > 125000);
		assertTrue(bar.performLongClick());
		ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_MENU_SCALES_RESET), menu.getItemAtPosition(0).toString());
		menu.performItemClick(null, 0, 0);
		assertEquals(125000, tab.throughputLimit.value, 0);
		assertEquals(125000, ((NCQAuiTstDataBarHorSimple) bar).getMaxValue(), 1);
		assertEquals(100, tab.pingLimit.value, 0);
	}

	@Test
	public void cornerTapsInOrderSwitchToSpeedometersThatRunTheSameTest() throws Exception {
		tapCorners(R.id.ncqa_upper_left, R.id.ncqa_upper_right, R.id.ncqa_bottom_right, R.id.ncqa_bottom_left);
		assertTrue(tab.getContentFragment() instanceof SpeedTestFragment2);
		tapCorners(R.id.ncqa_upper_left, R.id.ncqa_bottom_right, R.id.ncqa_upper_right, R.id.ncqa_bottom_left);
		assertTrue(tab.getContentFragment() instanceof SpeedTestRunFragment);
		assertFalse(UserPreferences.getInstance().isMeasbarView());

		// here the data state is checked before the data-usage prompt
		Phone.setMobileData(false);
		AlertDialog d = start(R.id.ncqa_test_spom_mBtnStart);
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_DATA_DISABLED_MESSAGE), message(d));
		assertNull(press(d, BUTTON_NEGATIVE));

		Phone.setMobileData(true);
		Phone.fix(52.5, 13.4);
		press(start(R.id.ncqa_test_spom_mBtnStart), BUTTON_POSITIVE).getListView().performItemClick(null, 4, 4);
		assertEquals(PlaceType.car, SpeedTestRunFragment.chosenPlace);
		TextView download = view(R.id.ncqa_test_spom_mDlTxt);
		Phone.await(() -> tab.getContentFragment() instanceof RateFragment2, 20000);
		assertEquals(16, mbit(download), 3);
	}

	@Test
	public void mobileDataOffOffersSettingsAndStopsTheStart() throws Exception {
		Phone.setMobileData(false);
		AlertDialog d = press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_DATA_DISABLED_MESSAGE), message(d));
		assertEquals(main.getString(R.string.FXA_MSG_BTN_MENU), d.getButton(BUTTON_POSITIVE).getText());
		assertNull(press(d, BUTTON_POSITIVE));
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started());
		assertFalse(TestController.getInstance().isRunning());

		// a new start goes on; the data-usage prompt was answered with yes and is not repeated
		Phone.setMobileData(true);
		d = start(R.id.ncqa_test_mBtnStart);
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE), message(d));
	}

	@Test
	public void noLocationFixRetriesContinuesOrOpensSettings() throws Exception {
		AlertDialog d = press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE), message(d));
		d = press(d, BUTTON_NEGATIVE); // try again, still no fix
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE), message(d));
		assertEquals(main.getString(R.string.FXA_MSG_BTN_MENU), d.getButton(BUTTON_NEUTRAL).getText());
		assertNull(press(d, BUTTON_NEUTRAL));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started());

		// continue without a fix reaches the place dialog; its cancel stops the start
		d = press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE);
		assertNotNull(d.getListView());
		assertNull(press(d, BUTTON_NEUTRAL));
		assertFalse(TestController.getInstance().isRunning());

		// try again after a fix has come in goes on
		d = start(R.id.ncqa_test_mBtnStart);
		Phone.fix(52.5, 13.4);
		assertNotNull(press(d, BUTTON_NEGATIVE).getListView());
	}

	@Test
	public void refusedDataUsageOrMissingCellServiceStopTheStart() throws Exception {
		AlertDialog d = start(R.id.ncqa_test_mBtnStart);
		assertSame(d, start(R.id.ncqa_test_mBtnStart)); // a tap while asking queues nothing
		assertNull(press(d, BUTTON_NEGATIVE));
		d = start(R.id.ncqa_test_mBtnStart); // asked again
		d.onBackPressed();
		assertNull(dialog());
		assertFalse(TestController.getInstance().isRunning());

		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		d = press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.NCQA_HOME_SIM_ERROR_MESSAGE), message(d));
		press(d, BUTTON_NEUTRAL);
		assertTrue(main.isFinishing());
	}

	@Test
	public void failedPhaseShowsItsErrorAndEndsWithoutRating() throws Exception {
		TestController.getDataStore().loadConfig();
		StringSetting url = ((NetTest) TestController.getInstance().getTest(TestType.download)).settings.url;
		String served = url.text;
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		url.parse("http://127.0.0.1:" + closedPort + "/file");
		try {
			Phone.fix(52.5, 13.4);
			press(start(R.id.ncqa_test_mBtnStart), BUTTON_POSITIVE).getListView().performItemClick(null, 0, 0);
			TextView button = view(R.id.ncqa_test_mBtnStart), error = view(R.id.ncqa_test_mDlErr);
			Phone.await(() -> button.getText().equals(main.getString(R.string.NCQA_SPEEDTEST_BUTTON_REPEAT)), 10000);
			assertEquals(View.VISIBLE, error.getVisibility());
			assertEquals(main.getString(R.string.NCQA_TEST_EXECUTE_ERROR,
					TestController.getInstance().getTest(TestType.download).getName()), error.getText().toString());
			assertEquals(main.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF), ((TextView) view(R.id.ncqa_test_mUlTxt)).getText());
			assertTrue(tab.getContentFragment() instanceof SpeedTestFragment2);
		} finally {
			url.parse(served);
		}
	}
}
