package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.system.srv.auto.NCQAsrvAutoRunner;
import de.solravik.floq.system.srv.track.NCQAsrvTrackRunner;
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.NCQAuiActExtSrvTrack;
import de.solravik.floq.ui.R;
import standin.StandInServer;

/**
 * The continuous test (auto-test service) and background tracking (track service): their settings
 * screens, the alarm-driven test series, the tracking runner and the boot receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private FQactMain main;

	@Before
	public void launch() {
		Phone.setUp();
		fresh();
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
	}

	/** Both services off with their default settings, as after installing the app. */
	@After
	public void stop() {
		fresh();
	}

	static void fresh() {
		AutoTestController.getInstance().setRunning(false);
		TrackController.getInstance().setRunning(false);
		for (PrefItem item : AutoTestController.getInstance().getParams().getItems()) item.onInitialized();
		for (PrefItem item : TrackController.getInstance().getParams().getItems()) item.onInitialized();
	}

	/** The drawer entry opens the auto-test parameters; a change stops and Back starts the series. */
	@Test
	public void continuousTestSettingsEditedAndSeriesStartedOnBack() {
		if (!AppSession.getSettings().isContTest()) {
			FQactMain.runToggleSetting(main);
		}
		FrameworkTest.click((ListView) main.findViewById(fxa.std.R.id.fxa_act_drw_mDrwLeft), main.getString(R.string.NCQA_HOME_MENU_CONTINOUS));
		ActivityController<NCQAuiActExtSrvAuto> c = Robolectric.buildActivity(NCQAuiActExtSrvAuto.class,
				shadowOf(main).getNextStartedActivity()).setup();
		NCQAuiActExtSrvAuto screen = c.get();
		AutoTestController auto = AutoTestController.getInstance();
		PreferenceCategory category = (PreferenceCategory) screen.getPreferenceView().getPreferenceScreen().getPreference(0);
		assertEquals(auto.getParams().getDisplayName(), category.getTitle());
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < category.getPreferenceCount(); i++) {
			titles.append(category.getPreference(i).getTitle()).append('|');
		}
		assertEquals("Active|Place|Number of tests|Interval|Start delay (s)|Battery limit|Sound|", titles.toString());

		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CheckBoxPreference active = (CheckBoxPreference) FrameworkTest.click(screen.getPreferenceView().getListView(), "Active");
		assertTrue(active.isChecked() && auto.isAvailable());
		assertEquals(screen.getString(R.string.NCQA_EXT_COMMON_RESTART_MSG, auto.getParams().getDisplayName()), category.getTitle());
		assertEquals(screen.getString(R.string.NCQA_SPEEDTEST_NO_GPS_TOAST), ShadowToast.getTextOfLatestToast());
		EditTextPreference delay = (EditTextPreference) FrameworkTest.click(screen.getPreferenceView().getListView(), "Start delay (s)");
		delay.getEditText().setText("30");
		FrameworkTest.press(delay.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
		pick(screen, "Number of tests", "5 tests");
		ListPreference interval = pick(screen, "Interval", "Every 2 minutes");
		assertTrue(interval.getSummary().toString().endsWith("'Every 2 minutes'"));

		long now = System.currentTimeMillis();
		screen.onBackPressed();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(30000, alarm.getTriggerAtMs() - now, 1000);
		assertEquals(2 * 60000, alarm.getIntervalMs());
		assertEquals("Test 0 of 5", notificationText(111));
		assertEquals(FQactMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		c.pause().stop().destroy();
		ActivityController<NCQAuiActExtSrvAuto> again = Robolectric.buildActivity(NCQAuiActExtSrvAuto.class).setup();
		assertEquals("5 tests", ((ListPreference) ((PreferenceCategory) again.get().getPreferenceView()
				.getPreferenceScreen().getPreference(0)).getPreference(2)).getValue());
		again.pause().stop().destroy();
	}

	/** Opens the list setting titled title and picks the entry. */
	static ListPreference pick(NCQAuiActExtSrvAuto screen, String title, String entry) {
		ListPreference list = (ListPreference) FrameworkTest.click(screen.getPreferenceView().getListView(), title);
		FrameworkTest.click(((android.app.AlertDialog) list.getDialog()).getListView(), entry);
		return list;
	}

	/** The alarm starts the runner, which runs the test as not user-started, uploads it and ends the series at its count. */
	@Test
	public void alarmRunsTestUploadsItAndEndsSeriesAtCount() throws Exception {
		StandInServer server = Phone.server();
		AutoTestController auto = AutoTestController.getInstance();
		AutoTestParams params = (AutoTestParams) auto.getParams();
		params.leadTime.value = 0;
		params.count.setSelected(TestCount.C5);
		auto.setRunning(true);
		params.runCount.value = 4;
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		EngineTest.Run run = new EngineTest.Run();
		TestController.getInstance().addListener(run);

		NCQAsrvAutoRunner runner = Robolectric.buildService(NCQAsrvAutoRunner.class,
				shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1).get();
		Notification shown = shadowOf(runner).getLastForegroundNotification();
		assertEquals("Test 5 of 5", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		run.await();
		assertTrue(run.summary.isPrimary());
		assertEquals(5, auto.getRunCount());
		assertEquals(PlaceType.unspec, TestStore.findById(run.summary.getMinStart()).getPlace());
		String name = AppSession.getUuid() + "_" + TestController.getInstance().getStartTime() + ".json";
		Phone.await(() -> server.getReceivedRecords().stream().anyMatch(r -> r.fileName().equals(name)
				&& r.text().contains("\"USER_FLAG\": false")), 10000);

		String finish = runner.getString(R.string.NCQA_EXT_AUTOTEST_NFB_FINISH_TXT);
		Phone.await(() -> finish.equals(notificationText(111)), 5000);
		assertFalse(auto.isAvailable());
		assertTrue(shadowOf(alarm.operation).isCanceled());
	}

	/** The receivers schedule the active series again and restart active tracking. */
	@Test
	public void bootReschedulesSeriesAndRestartsTracking() {
		((AutoTestParams) AutoTestController.getInstance().getParams()).active.value = true;
		((TrackParams) TrackController.getInstance().getParams()).active.value = true;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Phone.idle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(NCQAsrvAutoRunner.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NCQAsrvTrackRunner.class.getName(), service.getComponent().getClassName());
	}

	/** The tracking parameters are edited; a change stops and Back starts tracking. */
	@Test
	public void trackingSettingsEditedAndTrackingStartedOnBack() {
		NCQAuiActExtSrvTrack.launch();
		ActivityController<NCQAuiActExtSrvTrack> c = Robolectric.buildActivity(NCQAuiActExtSrvTrack.class,
				shadowOf(main).getNextStartedActivity()).setup();
		NCQAuiActExtSrvTrack screen = c.get();
		TrackController track = TrackController.getInstance();
		PreferenceCategory category = (PreferenceCategory) screen.getPreferenceView().getPreferenceScreen().getPreference(0);
		assertEquals(4, category.getPreferenceCount());
		FrameworkTest.click(screen.getPreferenceView().getListView(), "Active");
		assertTrue(track.isAvailable());
		assertEquals(screen.getString(R.string.NCQA_EXT_COMMON_RESTART_MSG, track.getParams().getDisplayName()), category.getTitle());
		EditTextPreference size = (EditTextPreference) FrameworkTest.click(screen.getPreferenceView().getListView(),
				category.getPreference(3).getTitle().toString());
		size.getEditText().setText("2000");
		FrameworkTest.press(size.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2000, ((TrackParams) track.getParams()).blockSize.value);

		screen.onBackPressed();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NCQAsrvTrackRunner.class.getName(), service.getComponent().getClassName());
		assertEquals(FQactMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().destroy();
	}

	/** The runner logs positions and cell changes under its notification and uploads them as a record when stopped. */
	@Test
	public void trackingLogsCellChangesAndUploadsThem() throws Exception {
		StandInServer server = Phone.server();
		int records = server.getReceivedRecords().size();
		Phone.noFix();
		TrackController track = TrackController.getInstance();
		((TrackParams) track.getParams()).active.value = true;
		NCQAsrvTrackRunner runner = Robolectric.buildService(NCQAsrvTrackRunner.class).create().startCommand(0, 1).get();
		Notification shown = shadowOf(runner).getLastForegroundNotification();
		assertEquals("floq cell tracking", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Thread worker = trackThread();
		Phone.await(() -> worker.getState() == Thread.State.TIMED_WAITING, 5000);

		Phone.fix(50.1, 8.6);
		changeCells(25);
		// the final save keeps blocks whose last cell change is a minute old
		java.lang.reflect.Field recorder = TrackController.class.getDeclaredField("recorder");
		recorder.setAccessible(true);
		((SensorLogger) recorder.get(track)).getCells().last().timestamp -= 61000;
		track.stopTracking();
		worker.join(5000);
		assertNull(shadowOf(notifications()).getNotification(112));

		JSONObject[] data = new JSONObject[1];
		Phone.await(() -> {
			for (StandInServer.ReceivedRecord r : server.getReceivedRecords().subList(records, server.getReceivedRecords().size()))
				if (r.text().contains("\"NETWORK\"") && !r.text().contains("HTTP_DL")) data[0] = new JSONObject(r.text()).getJSONObject("DATA");
			return data[0] != null;
		}, 10000);
		JSONArray cells = data[0].getJSONArray("NETWORK");
		assertEquals(26, cells.length());
		assertEquals(25, cells.getJSONObject(25).getInt("CID"));
		JSONArray positions = data[0].getJSONArray("POSITION");
		// the block began before the first fix: it holds that fix alone
		assertEquals(1, positions.length());
		assertEquals(50.1, positions.getJSONObject(0).getDouble("LAT"), 0.001);
	}

	/** The running tracking thread. */
	static Thread trackThread() throws Exception {
		Thread[] found = new Thread[1];
		Phone.await(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("NCQAsrvTrackCtrl") && t.isAlive()) found[0] = t;
			return found[0] != null;
		}, 5000);
		return found[0];
	}

	/** The phone moves through cells 1..count. */
	static void changeCells(int count) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		for (int cid = 1; cid <= count; cid++) {
			GsmCellLocation cell = new GsmCellLocation();
			cell.setLacAndCid(100, cid);
			shadowOf(tm).setCellLocation(cell);
		}
		Phone.idle();
	}

	/** The text of the app's notification with the id, or null. */
	static String notificationText(int id) {
		Notification n = shadowOf(notifications()).getNotification(id);
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	static AlarmManager alarms() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
