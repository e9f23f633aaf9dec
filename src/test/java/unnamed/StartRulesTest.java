package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.UUID;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.chip.FQactSplash;

/**
 * Rules under the start: the splash's minimum time, the changelog only after a version change, the
 * UUID of an older install, Back's order and exit window, the hidden drawer entries, the message
 * prompt once per session, and what counts as a shake.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
	@Before
	public void setUp() throws Exception {
		new StartTest().setUp();
	}

	@After
	public void tearDown() throws Exception {
		new StartTest().tearDown();
	}

	static long millisSince(long nanos) {
		return (System.nanoTime() - nanos) / 1_000_000;
	}

	@Test
	public void splashWaitsTwoSecondsUnlessTappedAndChangelogOnlyAfterVersionChange() throws Exception {
		StartTest.versionPrefs().edit().clear().commit();
		long begin = System.nanoTime();
		FQactSplash first = StartTest.splash(false);
		Phone.await(first::isFinishing, 5000);
		assertTrue(millisSince(begin) >= 2000);
		assertNull("no changelog on the first start", StartTest.dialog(first));
		assertEquals(BaseApplication.getVersionInfo().toString(), StartTest.versionPrefs().getString("VERSION", ""));

		begin = System.nanoTime();
		FQactSplash second = StartTest.splash(true);
		Phone.await(second::isFinishing, 5000);
		assertTrue("a tap skips the wait", millisSince(begin) < 2000);
		assertNull("no changelog for the same version", StartTest.dialog(second));
	}

	@Test
	public void uuidOfAnOlderInstallMovesFromAppFolderToFilesFolder() throws Exception {
		String old = UUID.randomUUID().toString();
		File oldFile = new File(BaseApplication.getAppDir(), "uuid.txt");
		Files.write(oldFile.toPath(), old.getBytes());
		StartTest.restart();
		assertEquals(old, AppSession.getUuid());
		assertFalse(oldFile.exists());
		assertEquals(old, new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "uuid.txt").toPath())).trim());
	}

	@Test
	public void backClosesOpenDrawerFirstAndExitHintLastsOneMinute() throws Exception {
		FQactMain main = StartTest.start();
		StartTest.menuKey(main);
		main.onBackPressed();
		StartTest.settle(main);
		assertFalse(main.isDrawerOpen());
		assertNull(StartTest.dialog(main));

		main.onBackPressed();
		FrameworkTest.press(FrameworkTest.shown(), DialogInterface.BUTTON_POSITIVE);
		Field last = BaseActivity.class.getDeclaredField("lastBackPressTime");
		last.setAccessible(true);
		last.setLong(main, last.getLong(main) - 61_000);
		main.onBackPressed();
		assertFalse("a minute later Back hints again", main.isFinishing());
		assertEquals(main.getString(R.string.FXA_APP_EXIT_HINT), FrameworkTest.text(FrameworkTest.shown(), android.R.id.message));
	}

	static String entries(FQactMain main) {
		StringBuilder keys = new StringBuilder();
		for (int i = 0; i < StartTest.drawer(main).getAdapter().getCount(); i++) {
			DrawerItem item = (DrawerItem) StartTest.drawer(main).getAdapter().getItem(i);
			keys.append(item.visible ? item.key + "|" : "");
		}
		return keys.toString();
	}

	@Test
	public void trackingAndSettingsHiddenOutsideDebugAndContinuousTestWhileOff() throws Exception {
		FQactMain main = StartTest.start();
		assertEquals("About the test|FAQ|Privacy|Reset hints|Feedback|Community|Network info|About floq|", entries(main));
		ShadowBuild.setFingerprint("generic/sdk_phone/generic:11/test-keys");
		assertTrue("an emulator shows Settings", entries(StartTest.start())
				.endsWith("|" + main.getString(R.string.NCQA_HOME_MENU_SETTINGS) + "|About floq|"));
	}

	@Test
	public void messagePromptAfterLateConfigurationOncePerSessionAndAgainAtNextStartUnlessTicked() throws Exception {
		String url = StartTest.server.getMessageUrl();
		StartTest.msgUrl(url, false);
		FQactMain main = StartTest.start();
		assertNull(StartTest.dialog(main));
		new ControllerRunnable().run();
		AlertDialog d = FrameworkTest.shown();
		assertEquals("the late load shows it on the main screen", url, shadowOf(StartTest.web(d)).getLastLoadedUrl());
		FrameworkTest.press(d, DialogInterface.BUTTON_NEUTRAL);
		StartTest.msgUrl(url, true);
		assertNull("a new load shows it no more this session", StartTest.dialog(main));
		StartTest.restart();
		assertNotNull(StartTest.dialog(StartTest.start()));
	}

	@Test
	public void quickPeaksCountAsOneShakeAndBackOnAboutStopsTheDetector() throws Exception {
		FQactMain main = StartTest.start();
		Sensor accel = StartTest.about(main);
		for (int i = 0; i < 3; i++) {
			StartTest.shake(main, accel);
		}
		assertFalse(AppSession.getSettings().isContTest());
		FrameworkTest.shown().onBackPressed();
		Phone.idle();
		assertTrue(shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
	}
}
