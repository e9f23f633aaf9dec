package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.chip.FQactSplash;
import de.solravik.floq.chip.FQapp;
import fxa.std.ui.act.FXAuiActSimpleFragment;
import fxa.std.ui.act.FXAuiActSimpleMD;
import fxa.std.ui.pref.FXAuiPrefActivitySimple;
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.NCQAuiActExtSrvTrack;
import standin.StandInServer;

/**
 * The app's start from the launcher: FQapp, the splash with its changelog, the main screen with
 * its tabs and drawer entries, Back, and the server's message prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		server = Phone.server();
		// The process start, now with this test's application in place.
		new FQapp().onCreate();
	}

	@After
	public void tearDown() throws Exception {
		msgUrl("");
	}

	/** The configuration load of the start, with the server's message page set to url. */
	void msgUrl(String url) throws Exception {
		server.setConfigValue(null, "MsgURL", url);
		java.lang.reflect.Field loaded = PrepController.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		loaded.setBoolean(TestController.getDataStore(), false);
		new ControllerRunnable().run();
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

	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void drawerItem(FQactMain main, int title) {
		FrameworkTest.click(drawer(main), main.getString(title));
	}

	@Test
	public void startLoadsConfigurationSetsUpLoggingAndKeepsTheDeviceId() throws Exception {
		int requests = server.getConfigRequests().size();
		msgUrl("");
		assertTrue(TestController.getDataStore().isReady());
		assertEquals(requests + 1, server.getConfigRequests().size());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals("FloqChip-FloqChip") && l.msg.endsWith("started successfully.")));
		String uuid = AppSession.getUuid();
		UUID.fromString(uuid);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uuid.txt");
		assertEquals(uuid, new String(Files.readAllBytes(file.toPath())).trim());
		new FQapp().onCreate();
		assertEquals(uuid, AppSession.getUuid());
		assertEquals("floq.chip", AppSession.getSettings().getName());
	}

	@Test
	public void splashShowsChangelogOfNewVersionAndHandsOverAfterTwoSeconds() throws Exception {
		versionPrefs().edit().putString("VERSION", "0.9").commit();
		long begin = System.nanoTime();
		FQactSplash splash = splash(false);
		System.out.println("T built " + (System.nanoTime() - begin) / 1_000_000);
		Phone.await(() -> splash.getSupportFragmentManager().findFragmentByTag("DialogUtil") != null, 5000);
		AlertDialog d = FrameworkTest.shown();
		System.out.println("T dialog " + (System.nanoTime() - begin) / 1_000_000);
		assertTrue(FrameworkTest.texts(d.getWindow().getDecorView()).startsWith(splash.getString(R.string.NCQA_INFO_CHANGELOG01_TITLE)));
		Thread.sleep(100);
		assertFalse("the splash waits for the changelog", splash.isFinishing());
		FrameworkTest.press(d, DialogInterface.BUTTON_NEUTRAL);
		FQactMain main = main(splash);
		System.out.println("T main " + (System.nanoTime() - begin) / 1_000_000);
		assertTrue((System.nanoTime() - begin) / 1_000_000 >= 2000);
		assertEquals(BaseApplication.getVersionInfo().toString(), versionPrefs().getString("VERSION", ""));
		assertNotNull(main.getTabs());
	}

	@Test
	public void mainScreenHasFiveTabsAndMenuKeyTogglesTheDrawer() throws Exception {
		FQactMain main = start();
		assertEquals(5, ((ViewPager) main.findViewById(fxa.std.R.id.fxa_tab_mTabViewPager)).getAdapter().getCount());
		Class<?>[] tabs = {SpeedTestFragment.class, ResultsFragment.class, ProblemReportFragment.class, RateFragment.class, MapTabFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(tabs[i], main.getTabs().fragments.get(i).getClass());
		}
		StringBuilder entries = new StringBuilder();
		for (int i = 0; i < drawer(main).getAdapter().getCount(); i++) {
			entries.append(((DrawerItem) drawer(main).getAdapter().getItem(i)).key).append('|');
		}
		assertEquals("About the test|FAQ|Privacy|Reset hints|Feedback|Community|Continuous test|Network info|About floq|", entries.toString());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.isDrawerOpen());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(main.isDrawerOpen());
	}
}
