package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.solravik.floq.chip.FQactMain;
import standin.StandInServer;

/**
 * The engine's jobs through TestController as the app calls it: the test configuration, a run
 * against the stand-in server, the record upload and the sensor monitors' session.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private StandInServer server;

	/** Listens to one run, as the speed-test screens do. */
	static final class Run implements TestListener {
		final StringBuffer events = new StringBuffer();
		final Set<TestType> progress = ConcurrentHashMap.newKeySet();
		volatile TestSummary summary;
		volatile Throwable error;
		volatile boolean done;

		static Run start(PlaceType place) {
			Run run = new Run();
			TestController.getInstance().addListener(run);
			TestController.getInstance().start(place);
			return run;
		}

		Run await() throws Exception {
			Phone.await(() -> done, 60000);
			TestController.getInstance().removeListener(this);
			return this;
		}

		public void onCleanup() { }
		public void onResult(TestSummary s, SensorLogger logger) { summary = s; done = true; }
		public void onTestStarted(TestType type) { events.append(type).append(' '); }
		public void onError(Throwable e) { error = e; done = true; }
		public void onProgress(TestType type) { progress.add(type); }
		public void onTestFinished(TestType type) { events.append('/').append(type).append(' '); }
	}

	/** Forgets the loaded configuration, as a new app start does. */
	static void forgetConfig() throws Exception {
		Field loaded = PrepController.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		loaded.setBoolean(TestController.getDataStore(), false);
	}

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		server = Phone.server();
		forgetConfig();
	}

	@After
	public void tearDown() throws Exception {
		server.setConfigStatus(200);
		server.clearConfigOverrides();
		server.getRaw().setDownloadRate(0);
		forgetConfig();
		TestController.getDataStore().loadConfig();
	}

	/** The start thread loads the configuration; the request names the app, values reach the tests. */
	@Test
	public void loadsConfigurationAtStart() throws Exception {
		server.setConfigValue("PING", "COUNT", "4");
		Thread start = new Thread(new ControllerRunnable(), "TstCtrl");
		start.start();
		start.join();
		Map<String, String> request = server.getConfigRequests().get(server.getConfigRequests().size() - 1);
		assertEquals(AppSession.getSettings().getName(), request.get("App_ID"));
		assertEquals(AppSession.getUuid(), request.get("UUID"));
		assertEquals("262", request.get("MCC"));
		assertTrue(TestController.getDataStore().isReady());
		assertEquals(4, ((PingParams) TestController.getInstance().getTest(TestType.ping).getParams()).count.value);
		assertEquals(server.getRecordUploadUrl(false), TestController.getDataStore().getUploadUrl());
	}

	/** A failed load shows the configuration error at start; before a run it stores an error row. */
	@Test
	public void configurationErrorIsShownAndStored() throws Exception {
		Robolectric.buildActivity(FQactMain.class).setup();
		server.setConfigStatus(500);
		Thread start = new Thread(new ControllerRunnable(), "TstCtrl");
		start.start();
		start.join();
		Phone.idle();
		AlertDialog dialog = (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
		assertEquals(ResourceUtils.getString(R.string.NCQA_TEST_CTRL_ERROR),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

		int rows = TestStore.count();
		Run run = Run.start(PlaceType.indoor).await();
		assertNotNull(run.error);
		assertEquals("", run.events.toString());
		assertEquals(rows + 1, TestStore.count());
		assertEquals(PlaceType.indoor, TestStore.findLatest().getPlace());
	}

	/** A run loads the configuration, measures, reports progress, stores and uploads its record. */
	@Test
	public void runMeasuresStoresAndUploads() throws Exception {
		int requests = server.getConfigRequests().size();
		server.getRaw().setDownloadRate(2_000_000);
		Phone.fix(50.1, 8.6);
		Run run = Run.start(PlaceType.outdoor).await();
		assertEquals(requests + 1, server.getConfigRequests().size());
		assertEquals("ping /ping download /download upload /upload ", run.events.toString());
		assertEquals(3, run.progress.size());

		// Loopback answers pings in 0-1 ms and PingTest records only times above 0: none failed.
		TestSession ping = (TestSession) run.summary.get(TestType.ping);
		assertEquals("127.0.0.1", ping.remoteIp);
		assertFalse(ping.failed);
		for (Object result : ping.results) assertEquals(ResultCode.success, ((TestResult) result).status);
		double download = run.summary.get(TestType.download).avgRate();
		assertEquals(2_000_000, download, 500_000);
		assertTrue(run.summary.get(TestType.upload).avgRate() > 0);

		TestRecord row = TestStore.findById(run.summary.getMinStart());
		assertEquals((float) download, row.getDownload(), 1);
		assertEquals(50.1, row.getLat(), 0.001);
		assertFalse(NetworkTable.query(row).isEmpty());
		assertNotNull(WifiTable.findByTest(row));

		String name = AppSession.getUuid() + "_" + TestController.getInstance().getStartTime() + ".json";
		Phone.await(() -> received(name) != null, 10000);
		JSONObject data = new JSONObject(received(name).text()).getJSONObject("DATA");
		assertEquals(download, data.getJSONArray("HTTP_DL").getJSONObject(0).getDouble("RATE_ALL"), 1);
	}

	private StandInServer.ReceivedRecord received(String name) {
		for (StandInServer.ReceivedRecord r : server.getReceivedRecords())
			if (r.fileName().equals(name)) return r;
		return null;
	}

	/** Without a connection records wait; once online they are sent and removed. */
	@Test
	public void recordsWaitForConnection() throws Exception {
		DataUploader uploader = DataUploader.getInstance();
		Phone.setMobileData(false);
		long time = System.currentTimeMillis();
		uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, time));
		File file = new File(BaseApplication.getAppDir(), time + ".json");
		Thread.sleep(500);
		assertTrue(file.exists());
		assertNull(received(AppSession.getUuid() + "_" + file.getName()));

		Phone.setMobileData(true);
		uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, time + 1));
		Phone.await(() -> received(AppSession.getUuid() + "_" + file.getName()) != null, 10000);
		Phone.await(() -> !file.exists(), 5000);
	}

	/** The monitors run with the app, stop when the paused session times out and restart on resume. */
	@Test
	public void monitorsStopWhenSessionTimesOut() throws Exception {
		LocationManager lm = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		ActivityController<FQactMain> main = Robolectric.buildActivity(FQactMain.class).setup();
		assertTrue(LocationTracker.getInstance().isRunning() && TelephonyMonitor.getInstance().isRunning()
				&& WifiMonitor.getInstance().isRunning());
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());

		main.pause();
		Field instance = SessionTimer.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		SessionTimer timer = (SessionTimer) instance.get(null);
		timer.checkExpired();
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		Field expiresAt = SessionTimer.class.getDeclaredField("expiresAt");
		expiresAt.setAccessible(true);
		expiresAt.setLong(timer, System.currentTimeMillis() - 1);   // the 120 s have passed
		timer.checkExpired();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertEquals(0, shadowOf(tm).getEventFlags());

		main.resume();
		Phone.idle();
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertNotEquals(0, shadowOf(tm).getEventFlags());
	}
}
