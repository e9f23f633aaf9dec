package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbProbeTest {
	@Test
	public void probe() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Phone.setUp();
		Phone.server();
		Phone.fix(52.5, 13.4);
		int before = TestStore.count();
		long t0 = System.currentTimeMillis();
		TestController.getInstance().start2(PlaceType.indoor);
		Phone.await(() -> !TestController.getInstance().isRunning(), 60000);
		System.out.println("PROBE took " + (System.currentTimeMillis() - t0) + " count " + before + " -> " + TestStore.count());
		TestRecord r = TestStore.findLatest();
		System.out.println("PROBE rec " + r.getTime() + " ping " + r.getPing() + " dl " + r.getDownload() + " ul " + r.getUpload() + " lon " + r.getLon() + " set " + r.getSettings());
		System.out.println("PROBE netw " + NetworkTable.query(r).size() + " wifi " + WifiTable.findByTest(r));
		System.out.println("PROBE files " + java.util.Arrays.toString(BaseApplication.getAppDir().list()));
	}
}
