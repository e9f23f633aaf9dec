package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.system.srv.auto.NCQAsrvAutoRunner;
import de.solravik.floq.system.srv.track.NCQAsrvTrackRunner;
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.R;

/** The rules of the test series and of tracking: count, battery limit, changes, the final tracking block. */
@RunWith(RobolectricTestRunner.class)
public class ServicesRulesTest {
	private final AutoTestController auto = AutoTestController.getInstance();
	private final TrackController track = TrackController.getInstance();

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		Phone.server();
		ServicesTest.fresh();
	}

	@After
	public void tearDown() {
		ServicesTest.fresh();
	}

	/** The alarm's service start, as the host delivers it. */
	private NCQAsrvAutoRunner fireAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
		return Robolectric.buildService(NCQAsrvAutoRunner.class, shadowOf(alarm.operation).getSavedIntent())
				.create().startCommand(0, 1).get();
	}

	@Test
	public void seriesPastItsCountEndsWithoutRunning() {
		auto.setRunning(true);
		((AutoTestParams) auto.getParams()).runCount.value = 10;
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(ServicesTest.alarms()).peekNextScheduledAlarm();
		fireAlarm(alarm);
		assertFalse(TestController.getInstance().isRunning());
		assertFalse(auto.isAvailable());
		assertTrue(shadowOf(alarm.operation).isCanceled());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.NCQA_EXT_AUTOTEST_NFB_FINISH_TXT), ServicesTest.notificationText(111));
	}

	@Test
	public void batteryBelowLimitSkipsRunButKeepsSeries() {
		Phone.battery(9);
		auto.setRunning(true);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(ServicesTest.alarms()).peekNextScheduledAlarm();
		NCQAsrvAutoRunner runner = fireAlarm(alarm);
		assertFalse(TestController.getInstance().isRunning());
		assertEquals(runner.getString(R.string.NCQA_EXT_AUTOTEST_NFB_BATTERY_TXT), ServicesTest.notificationText(111));
		assertEquals(1, auto.getRunCount());
		assertTrue(auto.isAvailable());
		assertFalse(shadowOf(alarm.operation).isCanceled());
	}

	@Test
	public void settingsChangeStopsSeriesAndLeavingUnchangedKeepsIt() {
		FQactMain main = Robolectric.buildActivity(FQactMain.class).setup().get();
		auto.setRunning(true);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(ServicesTest.alarms()).peekNextScheduledAlarm();
		NCQAuiActExtSrvAuto.launch();
		Intent open = shadowOf(main).getNextStartedActivity();
		ActivityController<NCQAuiActExtSrvAuto> c = Robolectric.buildActivity(NCQAuiActExtSrvAuto.class, open).setup();
		c.get().onBackPressed();
		c.pause().stop().destroy();
		assertFalse(shadowOf(alarm.operation).isCanceled());
		assertEquals(alarm, shadowOf(ServicesTest.alarms()).peekNextScheduledAlarm());

		c = Robolectric.buildActivity(NCQAuiActExtSrvAuto.class, open).setup();
		FrameworkTest.click(c.get().getPreferenceView().getListView(), "Sound");
		assertTrue(shadowOf(alarm.operation).isCanceled());
		assertFalse(auto.isServiceScheduled());
		assertNull(ServicesTest.notificationText(111));
		c.pause().stop().destroy();
	}

	@Test
	public void bootWithServicesOffStartsNothing() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Phone.idle();
		assertNull(shadowOf(ServicesTest.alarms()).peekNextScheduledAlarm());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void trackingStopsBelowBatteryLimit() throws Exception {
		Phone.battery(5);
		((TrackParams) track.getParams()).active.value = true;
		Robolectric.buildService(NCQAsrvTrackRunner.class).create().startCommand(0, 1);
		ServicesTest.trackThread().join(5000);
		assertFalse(track.isAvailable());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.NCQA_EXT_TRACK_NFB_BATTERY_TXT), ServicesTest.notificationText(112));
	}

	/** The block left at stop is kept only with 20 cell changes, the last a minute old. */
	@Test
	public void finalTrackingBlockNeedsTwentyCellChangesAMinuteOld() throws Exception {
		// offline, so a saved record would stay queued in the app dir
		Phone.setMobileData(false);
		Field recorder = TrackController.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		for (int changes : new int[] {18, 25}) {
			((TrackParams) track.getParams()).active.value = true;
			Robolectric.buildService(NCQAsrvTrackRunner.class).create().startCommand(0, 1);
			Thread worker = ServicesTest.trackThread();
			Phone.await(() -> worker.getState() == Thread.State.TIMED_WAITING, 5000);
			ServicesTest.changeCells(changes);
			if (changes < 20) {
				((SensorLogger) recorder.get(track)).getCells().last().timestamp -= 61000;
			}
			track.stopTracking();
			worker.join(5000);
			assertArrayEquals(new File[0], BaseApplication.getAppDir().listFiles((dir, name) -> name.endsWith(".json")));
		}
	}
}
