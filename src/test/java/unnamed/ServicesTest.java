package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.widget.ListView;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import org.json.JSONObject;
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
import de.solravik.floq.ui.NCQAuiActExtSrvAuto;
import de.solravik.floq.ui.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private FQactMain main;

	@Before
	public void launch() {
		Phone.setUp();
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
	}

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
		auto.setRunning(false);
		PreferenceCategory category = (PreferenceCategory) screen.getPreferenceView().getPreferenceScreen().getPreference(0);
		assertEquals(auto.getParams().getDisplayName(), category.getTitle());
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < category.getPreferenceCount(); i++) {
			titles.append(category.getPreference(i).getTitle()).append('|');
		}
		assertEquals("Active|Place|Number of tests|Interval|Start delay (s)|Battery limit|Sound|", titles.toString());

		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CheckBoxPreference active = (CheckBoxPreference) FrameworkTest.click(screen.getPreferenceView().getListView(), "Active");
		assertTrue(active.isChecked());
		assertTrue(auto.isAvailable());
		assertEquals(screen.getString(R.string.NCQA_EXT_COMMON_RESTART_MSG, auto.getParams().getDisplayName()), category.getTitle());
		assertEquals(screen.getString(R.string.NCQA_SPEEDTEST_NO_GPS_TOAST), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

		long now = System.currentTimeMillis();
		screen.onBackPressed();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(10000, alarm.getTriggerAtMs() - now, 1000);
		assertEquals(10 * 60000, alarm.getIntervalMs());
		assertEquals(NCQAsrvAutoRunner.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertNotNull(shadowOf(notifications()).getNotification(111));
		assertEquals(FQactMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		c.pause().stop().destroy();
		auto.setRunning(false);
	}

	/** J6: the alarm starts the runner, which runs the test as not user-started, uploads it and ends the series at its count. */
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
		String name = AppSession.getUuid() + "_" + TestController.getInstance().getStartTime() + ".json";
		Phone.await(() -> received(server, name) != null, 10000);
		JSONObject header = new JSONObject(received(server, name).text()).getJSONObject("HEADER");
		assertFalse(header.getBoolean("USER_FLAG"));

		String finish = runner.getString(R.string.NCQA_EXT_AUTOTEST_NFB_FINISH_TXT);
		Phone.await(() -> finish.equals(notificationText(111)), 5000);
		assertFalse(auto.isAvailable());
		assertTrue(shadowOf(alarm.operation).isCanceled());
	}

	static StandInServer.ReceivedRecord received(StandInServer server, String name) {
		for (StandInServer.ReceivedRecord r : server.getReceivedRecords())
			if (r.fileName().equals(name)) return r;
		return null;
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
