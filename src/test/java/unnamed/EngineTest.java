package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	static final class L implements TestListener {
		volatile TestSummary summary; volatile boolean done; volatile Throwable error;
		final StringBuffer log = new StringBuffer();
		public void onCleanup() { log.append("cleanup;"); }
		public void onResult(TestSummary s, SensorLogger l) { summary = s; log.append("result;"); done = true; }
		public void onTestStarted(TestType t) { log.append("start " + t + ";"); }
		public void onError(Throwable e) { error = e; log.append("error " + e + ";"); done = true; }
		public void onProgress(TestType t) { log.append("p" + t.ordinal()); }
		public void onTestFinished(TestType t) { log.append("fin " + t + ";"); }
	}

	@Before
	public void setUp() {
		Phone.setUp();
	}

	@Test
	public void run() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		StandInServer server = Phone.server();
		server.getRaw().setDownloadSize(-1); server.getRaw().setDownloadRate(2000000);
		TestController.init();
		Phone.fix(50.1, 8.6);
		L l = new L();
		TestController tc = TestController.getInstance();
		tc.addListener(l);
		tc.start2(PlaceType.outdoor);
		Phone.await(() -> l.done, 60000);
		System.out.println("LOG: " + l.log + " err=" + l.error);
		for (TestType t : TestType.getAll()) {
			TestJob j = l.summary.get(t);
			System.out.println(t + ": avg=" + j.avgRate() + " " + j);
		}
		System.out.println("cfg " + server.getConfigRequests());
		Thread.sleep(3000);
		System.out.println("records: " + server.getReceivedRecords().size());
		for (StandInServer.ReceivedRecord r : server.getReceivedRecords()) System.out.println(r.text());
	}
}
