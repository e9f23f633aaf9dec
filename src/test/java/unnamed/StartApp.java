package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.chip.FQactSplash;
import standin.StandInServer;

/**
 * The start command (README): plays the host's part for the app. It starts the stand-in server,
 * points the app's settings at it and lets the configuration load as at a start with those
 * settings, launches the launcher activity through the package manager, lets the splash hand over
 * to the main screen, and writes what the screens show to target/screens/*.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private final File screens = new File(System.getProperty("screens.dir", "target/screens"));

	@Test
	public void start() throws Exception {
		Phone.setUp();
		StandInServer server = Phone.server();
		Phone.fix(52.52, 13.405);
		// The configuration load of the app's start, now that the settings point at the stand-in.
		new ControllerRunnable().run();
		assertTrue("configuration loaded", TestController.getDataStore().isReady());
		System.out.println("stand-in server: " + server.getHttpBaseUrl());

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<FQactSplash> splash = Robolectric.buildActivity(FQactSplash.class, launch)
				.setup().visible();
		shot(splash.get(), "1-splash");

		// The splash thread waits its minimum time, then starts the main screen.
		Phone.await(() -> splash.get().isFinishing(), 10_000);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(FQactMain.class.getName(), next.getComponent().getClassName());
		ActivityController<FQactMain> main = Robolectric.buildActivity(FQactMain.class, next).setup().visible();
		FQactMain activity = main.get();
		Phone.idle();
		shot(activity, "2-main-speedtest");

		TabController tabs = activity.getTabs();
		String[] names = {"results", "problem", "rating", "map"};
		for (int i = 0; i < names.length; i++) {
			tabs.setCurrentTab(i + 1);
			Phone.idle();
			shot(activity, (3 + i) + "-tab-" + names[i]);
		}
		tabs.setCurrentTab(0);
		activity.setDrawerOpen(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shot(activity, "7-drawer");
		System.out.println("screens written to " + screens.getAbsolutePath());
	}

	private void shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = 480;
		int height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		screens.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
