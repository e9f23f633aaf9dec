package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The engine's simulation mode and rules: a failed test ends the run, a cancelled run stores
 * nothing, the sensor log's lookups by time and the retry of a failed record upload.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		server = Phone.server();
		EngineTest.forgetConfig();
	}

	@After
	public void tearDown() throws Exception {
		server.clearConfigOverrides();
		server.getRaw().setDownloadRate(0);
		EngineTest.forgetConfig();
		TestController.getDataStore().loadConfig();
	}

	private static String closedPortUrl() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/file";
		}
	}

	/** A failed download ends the run before the upload: nothing is stored or sent. */
	@Test
	public void failedTestStopsTheRun() throws Exception {
		server.setConfigValue("HTTP_DL", "URL", closedPortUrl());
		int rows = TestStore.count();
		int uploads = server.getReceivedRecords().size();
		EngineTest.Run run = EngineTest.Run.start(PlaceType.outdoor).await();
		assertEquals("ping /ping download /download ", run.events.toString());
		assertNull(run.summary);
		assertTrue(TestController.getInstance().getTest(TestType.download).isFailed());
		assertEquals(rows, TestStore.count());
		Thread.sleep(500);
		assertEquals(uploads, server.getReceivedRecords().size());
	}

	/** A stop during the download ends the run without a result, a row or a record. */
	@Test
	public void cancelledRunStoresNothing() throws Exception {
		server.getRaw().setDownloadRate(500_000);
		int rows = TestStore.count();
		int uploads = server.getReceivedRecords().size();
		EngineTest.Run run = EngineTest.Run.start(PlaceType.outdoor);
		Phone.await(() -> run.progress.contains(TestType.download), 20000);
		TestController.getInstance().stop();
		run.await();
		assertFalse(TestController.getInstance().isRunning());
		assertNull(run.summary);
		assertFalse(run.events.toString().contains("upload"));
		assertEquals(rows, TestStore.count());
		Thread.sleep(500);
		assertEquals(uploads, server.getReceivedRecords().size());
	}

	/** Simulation runs with synthetic values; its record stays in sim/ and is not uploaded. */
	@Test
	public void simulationRunIsKeptLocal() throws Exception {
		Field simulate = AppPreferences.class.getDeclaredField("simulate");
		simulate.setAccessible(true);
		BooleanParam flag = (BooleanParam) simulate.get(AppSession.getSettings());
		HttpUploader.simulationCounter = -1;
		flag.setValue(true);
		try {
			int uploads = server.getReceivedRecords().size();
			EngineTest.Run run = EngineTest.Run.start(PlaceType.car).await();
			assertEquals(110, run.summary.get(TestType.ping).avgRate(), 0.1);   // 55, 110, 165 ms
			assertEquals(625_000, run.summary.get(TestType.download).avgRate(), 150_000);
			assertTrue(run.summary.get(TestType.upload).avgRate() > 0);
			Field simDir = DataUploader.class.getDeclaredField("simDir");
			simDir.setAccessible(true);
			String name = TestController.getInstance().getStartTime() + ".json";
			assertTrue(new File((File) simDir.get(null), name).exists());
			Thread.sleep(500);
			assertEquals(uploads, server.getReceivedRecords().size());
		} finally {
			flag.setValue(false);
		}
	}

	/** The log's lookups give the last entry taken at or before a time, -1 before the first. */
	@Test
	public void sensorLogLooksUpEntriesByTime() throws Exception {
		SensorLogger log = new SensorLogger();
		log.start(SensorType.POSITION);
		long seeded = log.getPositions().first().getTimestamp();
		Thread.sleep(5);
		Phone.fix(50.1, 8.6);
		long fixed = log.getPositions().last().getTimestamp();
		log.stop();
		assertEquals(2, log.getPositions().length());
		assertEquals(-1, log.positionIndexAt(seeded - 1));
		assertEquals(0, log.positionIndexAt(seeded));
		assertEquals(0, log.positionIndexAt(fixed - 1));
		assertEquals(1, log.positionIndexAt(fixed + 60000));
	}

	/** A record whose upload failed stays queued and goes out with the next round. */
	@Test
	public void failedUploadIsRetried() throws Exception {
		Settings settings = TestController.getDataStore().getSettings();
		DataUploader uploader = DataUploader.getInstance();
		long time = System.currentTimeMillis();
		String name = AppSession.getUuid() + "_" + time + ".json";
		settings.movedUrl.parse(closedPortUrl());
		try {
			uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, time));
			Thread.sleep(500);
			assertTrue(new File(BaseApplication.getAppDir(), time + ".json").exists());
		} finally {
			settings.movedUrl.parse(server.getRecordUploadUrl(false));
		}
		uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, time + 1));
		Phone.await(() -> server.getReceivedRecords().stream().anyMatch(r -> r.fileName().equals(name)), 10000);
	}

	/** A malformed upload address is logged and waited out, not retried at once without end. */
	@Test
	public void malformedUploadUrlWaitsBeforeRetrying() throws Exception {
		Settings settings = TestController.getDataStore().getSettings();
		DataUploader uploader = DataUploader.getInstance();
		AtomicInteger errors = new AtomicInteger();
		LogAppender counter = new LogAppender() {
			protected void append(LogRecord log) {
				if (log.level == LogLevel.critical && "DATA_IO_CTRL".equals(log.tag)) errors.incrementAndGet();
			}
		};
		Logger2.addAppender(counter);
		settings.movedUrl.parse("no address");
		try {
			uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, System.currentTimeMillis()));
			Thread.sleep(500);
		} finally {
			Logger2.removeAppender(counter);
			settings.movedUrl.parse(server.getRecordUploadUrl(false));
		}
		assertEquals(1, errors.get());
		uploader.saveRecord(uploader.createRecord(PlaceType.unspec, true, System.currentTimeMillis()));
	}
}
