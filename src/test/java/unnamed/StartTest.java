package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;
import java.util.function.Predicate;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.chip.FQactSplash;
import de.solravik.floq.chip.FQapp;
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.NCQAuiActExtSrvTrack;
import fxa.std.ui.act.FXAuiActSimpleFragment;
import fxa.std.ui.act.FXAuiActSimpleMD;
import fxa.std.ui.pref.FXAuiPrefActivitySimple;
import standin.StandInServer;

/**
 * The app's start from the launcher: FQapp, the splash with its changelog, the main screen with
 * its tabs and drawer entries, Back, and the server's message prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static StandInServer server;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		server = Phone.server();
		// The process start (FQapp.onCreate) once more, now with this test's application in place.
		new FQapp().onCreate();
	}

	@After
	public void tearDown() throws Exception {
		msgUrl("", true);
	}

	/** The server's message page is url; load: the start's configuration load (as StartApp replays it). */
	static void msgUrl(String url, boolean load) throws Exception {
		server.setConfigValue(null, "MsgURL", url);
		Field loaded = PrepController.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		loaded.setBoolean(TestController.getDataStore(), false);
		if (load) {
			new ControllerRunnable().run();
		}
	}

	/** A new process, after the exit saved the settings: no screen left, FQapp starts again. */
	static void restart() throws Exception {
		PrefsConfig.saveAll();
		Field activity = BaseApplication.class.getDeclaredField("activity");
		activity.setAccessible(true);
		activity.set(BaseApplication.getInstance(), null);
		new FQapp().onCreate();
	}

	static SharedPreferences versionPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Cnf_NCQAuiActSplash", Context.MODE_PRIVATE);
	}

	/** The launcher starts the splash; tap cuts its wait short. */
	static FQactSplash splash(boolean tap) {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		FQactSplash splash = Robolectric.buildActivity(FQactSplash.class, launch).setup().get();
		if (tap) {
			((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		}
		return splash;
	}

	/** The main screen the splash hands over to. */
	static FQactMain main(FQactSplash splash) throws Exception {
		Phone.await(splash::isFinishing, 10_000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(FQactMain.class.getName(), next.getComponent().getClassName());
		FQactMain main = Robolectric.buildActivity(FQactMain.class, next).setup().visible().get();
		Phone.idle();
		return main;
	}

	static FQactMain start() throws Exception {
		return main(splash(true));
	}

	static ListView drawer(FQactMain main) {
		return (ListView) main.findViewById(fxa.std.R.id.fxa_act_drw_mDrwLeft);
	}

	static void drawerItem(FQactMain main, int title) {
		FrameworkTest.click(drawer(main), main.getString(title));
	}

	/** The screen's DialogUtil dialog, or null. */
	static Object dialog(FragmentActivity screen) {
		Phone.idle();
		return screen.getSupportFragmentManager().findFragmentByTag("DialogUtil");
	}

	/** The menu key, and the frames of the drawer's slide. */
	static void menuKey(FQactMain main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle(main);
	}

	static void settle(FQactMain main) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		Phone.idle();
	}

	static View find(View root, Predicate<View> test) {
		for (int i = 0; !test.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return test.test(root) ? root : null;
	}

	static WebView web(AlertDialog d) {
		return (WebView) find(d.getWindow().getDecorView(), v -> v instanceof WebView);
	}

	/** The phone gets an accelerometer, then About is opened from the drawer. */
	static Sensor about(FQactMain main) {
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).addSensor(accel);
		drawerItem(main, R.string.msgAbout);
		return accel;
	}

	/** A peak of about 3 g, as a shake gives. */
	static void shake(FQactMain main, Sensor accel) {
		shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder
				.newBuilder().setSensor(accel).setValues(new float[] {30f, 0f, 0f}).setTimestamp(1).build());
		Phone.idle();
	}

	/** FQapp loads the configuration, starts logging and keeps the device UUID over starts. */
	@Test
	public void startLoadsConfigurationSetsUpLoggingAndKeepsTheDeviceId() throws Exception {
		int requests = server.getConfigRequests().size();
		msgUrl("", true);
		assertTrue(TestController.getDataStore().isReady());
		assertEquals(requests + 1, server.getConfigRequests().size());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals("FloqChip-FloqChip") && l.msg.endsWith("started successfully.")));
		String uuid = AppSession.getUuid();
		UUID.fromString(uuid);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uuid.txt");
		assertEquals(uuid, new String(Files.readAllBytes(file.toPath())).trim());
		restart();
		assertEquals(uuid, AppSession.getUuid());
	}

	/** After a version change the splash shows the changelog, waits for its close, then the main screen. */
	@Test
	public void splashShowsChangelogOfNewVersionThenMainScreen() throws Exception {
		versionPrefs().edit().putString("VERSION", "0.9").commit();
		FQactSplash splash = splash(false);
		Phone.await(() -> dialog(splash) != null, 5000);
		AlertDialog d = FrameworkTest.shown();
		assertEquals(splash.getString(R.string.NCQA_INFO_CHANGELOG01_TITLE), FrameworkTest.text(d, fxa.std.R.id.fxa_dlg_title));
		Thread.sleep(100);
		assertFalse("the splash waits for the changelog", splash.isFinishing());
		FrameworkTest.press(d, DialogInterface.BUTTON_NEUTRAL);
		main(splash);
		assertEquals(BaseApplication.getVersionInfo().toString(), versionPrefs().getString("VERSION", ""));
	}

	/** The five tabs, and the menu key opens and closes the drawer. */
	@Test
	public void mainScreenHasFiveTabsAndMenuKeyTogglesTheDrawer() throws Exception {
		FQactMain main = start();
		assertEquals(5, ((ViewPager) main.findViewById(fxa.std.R.id.fxa_tab_mTabViewPager)).getAdapter().getCount());
		Class<?>[] tabs = {SpeedTestFragment.class, ResultsFragment.class, ProblemReportFragment.class, RateFragment.class, MapTabFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(tabs[i], main.getTabs().fragments.get(i).getClass());
		}
		menuKey(main);
		assertTrue(main.isDrawerOpen());
		menuKey(main);
		assertFalse(main.isDrawerOpen());
	}

	/** The imprint and privacy pages; Reset warnings brings the data-usage warning back. */
	@Test
	public void imprintPrivacyAndResetWarningsFromTheDrawer() throws Exception {
		FQactMain main = start();
		int[][] pages = {{R.string.tstTitle, R.string.msgAboutPage}, {R.string.NCQA_HOME_MENU_LEGAL, R.string.NCQA_INFO_PRIVACY_TXT}};
		for (int[] page : pages) {
			drawerItem(main, page[0]);
			AlertDialog d = FrameworkTest.shown();
			assertEquals(main.getString(page[0]), FrameworkTest.text(d, fxa.std.R.id.fxa_dlg_title));
			assertEquals(main.getString(page[1]), shadowOf(web(d)).getLastLoadData().data);
			FrameworkTest.press(d, DialogInterface.BUTTON_POSITIVE);
		}
		AppSession.getSettings().getShowTrafficGroup().setValue(false);
		drawerItem(main, R.string.NCQA_HOME_MENU_RESET_WARNINGS);
		assertEquals(main.getString(R.string.NCQA_HOME_RESET_WARNINGS_MESSAGE), FrameworkTest.text(FrameworkTest.shown(), android.R.id.message));
		assertTrue("the data-usage warning shows again", AppSession.getSettings().isShowTraffic());
	}

	/** About shows the UUID, a long press copies it, three shakes show the continuous-test entry. */
	@Test
	public void aboutCopiesIdOnLongPressAndThreeShakesShowContinuousTest() throws Exception {
		FQactMain main = start();
		Sensor accel = about(main);
		AlertDialog d = FrameworkTest.shown();
		String idLine = main.getString(R.string.msgAboutUuid, AppSession.getUuid());
		find(d.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(idLine)).performLongClick();
		Phone.idle();
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(AppSession.getUuid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(main.getString(R.string.NCQA_HOME_UUID_COPIED), ShadowToast.getTextOfLatestToast());

		assertFalse(main.continuousItem.visible);
		for (int i = 0; i < 3; i++) {
			Thread.sleep(i == 0 ? 0 : 520);
			shake(main, accel);
		}
		assertTrue(AppSession.getSettings().isContTest() && main.continuousItem.visible);
		assertEquals(main.getString(R.string.msgContestEnabled), ShadowToast.getTextOfLatestToast());
		FrameworkTest.press(d, DialogInterface.BUTTON_NEUTRAL);
		assertTrue("OK stops the shake detector", shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
		AppSession.getSettings().setContTest(false);
	}

	static void opens(FQactMain main, int entry, Class<?> screen, Class<?> fragment) {
		drawerItem(main, entry);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(fragment == null ? null : fragment.getName(), started.getStringExtra("FXAuiActSimpleFragment"));
	}

	/** FAQ, Feedback, Community, Net info, Continuous test and (debug) Tracking and Settings open their screens. */
	@Test
	public void drawerEntriesOpenTheirScreensWithDebugFlag() throws Exception {
		File flag = new File(BaseApplication.getAppDir(), "flag.on");
		Files.write(flag.toPath(), new byte[0]);
		try {
			restart();
			AppSession.getSettings().setContTest(true);
			FQactMain main = start();
			opens(main, R.string.NCQA_HOME_MENU_FAQ, FXAuiActSimpleMD.class, null);
			opens(main, R.string.NCQA_HOME_MENU_FEEDBACK, FXAuiActSimpleFragment.class, FeedbackFragment.class);
			opens(main, R.string.NCQA_HOME_MENU_COMMUNITY, FXAuiActSimpleFragment.class, LoginFragment.class);
			opens(main, R.string.NCQA_HOME_MENU_NETINFO, FXAuiActSimpleFragment.class, NetInfoFragment.class);
			opens(main, R.string.NCQA_HOME_MENU_CONTINOUS, NCQAuiActExtSrvAuto.class, null);
			opens(main, R.string.NCQA_HOME_MENU_SRV_TRACK, NCQAuiActExtSrvTrack.class, null);
			opens(main, R.string.NCQA_HOME_MENU_SETTINGS, FXAuiPrefActivitySimple.class, null);
		} finally {
			flag.delete();
			AppSession.getSettings().setContTest(false);
			restart();
		}
	}

	/** Back returns to the first tab, then hints, and a second Back closes the app. */
	@Test
	public void backGoesToFirstTabThenHintsAndSecondBackCloses() throws Exception {
		FQactMain main = start();
		main.getTabs().setCurrentTab(1);
		Phone.idle();
		main.onBackPressed();
		assertEquals(0, main.getTabs().getCurrentIndex());
		main.onBackPressed();
		AlertDialog d = FrameworkTest.shown();
		assertEquals(main.getString(R.string.FXA_APP_EXIT_HINT), FrameworkTest.text(d, android.R.id.message));
		FrameworkTest.press(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** The server's message page shows at the start until "don't show again" is ticked. */
	@Test
	public void serverMessageIsShownAtStartUntilDontShowAgain() throws Exception {
		String url = server.getMessageUrl();
		msgUrl(url, true);
		FQactMain main = start();
		AlertDialog d = FrameworkTest.shown();
		assertEquals(url, shadowOf(web(d)).getLastLoadedUrl());
		TextView box = (TextView) d.findViewById(fxa.std.R.id.fxa_mbox_ext_mCbxAgain);
		assertEquals(main.getString(R.string.NCQA_HOME_USER_MSG_CHECKBOX), box.getText().toString());
		box.performClick();
		FrameworkTest.press(d, DialogInterface.BUTTON_NEUTRAL);
		restart();
		assertNull(dialog(start()));
	}
}
