package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class StartProbeTest {
	@Test
	public void probe() throws Exception {
		Phone.setUp();
		de.solravik.floq.chip.FQactMain m = Robolectric.buildActivity(de.solravik.floq.chip.FQactMain.class).setup().get();
		long t = System.nanoTime();
		new android.webkit.WebView(m);
		System.out.println("P webview " + (System.nanoTime() - t) / 1_000_000);
		t = System.nanoTime();
		long c = System.currentTimeMillis();
		Thread.sleep(300);
		System.out.println("P clock " + (System.currentTimeMillis() - c) + " " + (System.nanoTime() - t) / 1_000_000);
		t = System.nanoTime();
		DialogUtil.showViewDialog("x", 0, new android.webkit.WebView(m), null);
		Phone.idle();
		System.out.println("P dialog " + (System.nanoTime() - t) / 1_000_000);
	}
}
