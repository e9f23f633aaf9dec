package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import de.solravik.floq.chip.FQactMain;

/**
 * Rules under the framework's jobs: the number range check, the remembered "don't ask again"
 * choice, one close hook per dialog, dialogs posted from other threads, and log rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
	private FQactMain main;
	private final StringBuilder calls = new StringBuilder();
	private final DialogButton hooks = new DialogButton(ButtonKind.cancel) {
		@Override public void onPositive() { calls.append("yes "); }
		@Override public void onNegative() { calls.append("no "); }
		@Override public void onClose(boolean byButton) { calls.append("close" + byButton + " "); }
	};

	@Before
	public void launch() {
		Phone.setUp();
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
	}

	@Test
	public void numberOutsideRangeIsRejectedAndOldValueKept() throws Exception {
		PrefsConfig config = new PrefsConfig("FrameworkRulesTest") { };
		final int[] changes = {0};
		config.addListener(new ConfigListener() {
			@Override protected void onChanged() { changes[0]++; }
		});
		IntParam count = new IntParam(5);
		DoublePref pref = DoublePref.create(config, count, "count", 1, 10);
		for (String bad : new String[] {"11", "0", "x"}) {
			try {
				pref.setValue(bad);
				fail(bad);
			} catch (AppException expected) {
				assertEquals(5, count.value);
			}
		}
		assertEquals(0, changes[0]);
		pref.setValue("10");
		pref.setValue("10");
		assertEquals(10, count.value);
		assertEquals(1, changes[0]);
	}

	@Test
	public void confirmDialogStoresDontAskAgainOnEveryButtonAndBackOnlyForCloseKind() {
		BooleanParam ask = new BooleanParam(true);
		DialogButton yesNo = new DialogButton(ButtonKind.yesNo) {
			@Override public void onNegative() { calls.append("no "); }
		};
		ConfirmDialog.askConfirm(ask, true, yesNo).setMessage("Ask?").show();
		AlertDialog d = FrameworkTest.shown();
		d.findViewById(fxa.std.R.id.fxa_mbox_ext_mCbxAgain).performClick();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertFalse(ask.value);

		BooleanParam show = new BooleanParam(true);
		ConfirmDialog.messageConfirm(show, true, hooks).setMessage("News").show();
		d = FrameworkTest.shown();
		d.findViewById(fxa.std.R.id.fxa_mbox_ext_mCbxAgain).performClick();
		d.onBackPressed();
		Phone.idle();
		assertFalse(show.value);
		assertEquals("no closefalse ", calls.toString());
	}

	@Test
	public void closeHookRunsOncePerDialogAndWithoutHostActivity() {
		DialogUtil.showDialog("T", 0, "M", hooks);
		AlertDialog d = FrameworkTest.shown();
		assertEquals(main.getString(R.string.FXA_MSG_BTN_CLOSE), d.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Phone.idle();
		assertFalse(d.isShowing());
		assertEquals("closetrue ", calls.toString());

		main.finish();
		DialogUtil.showDialog("T", 0, "M", hooks);
		assertEquals("a closing screen hands the dialog on for a while", "closetrue ", calls.toString());
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals("closetrue closefalse ", calls.toString());
	}

	@Test
	public void dialogFromWorkerThreadShowsOnceMainLooperRuns() throws Exception {
		Thread worker = new Thread(() -> DialogUtil.showMessage("from worker"));
		worker.start();
		worker.join();
		AlertDialog d = FrameworkTest.shown();
		assertTrue(d.isShowing());
		assertEquals("from worker", FrameworkTest.text(d, android.R.id.message));
	}

	@Test
	public void fileLogKeepsSecondHalfWhenItPassesAMillionChars() throws Exception {
		File log = new File(BaseApplication.getAppDir(), "rotate.txt");
		char[] line = new char[99];
		Arrays.fill(line, 'a');
		StringBuilder old = new StringBuilder();
		for (int i = 0; i < 10000; i++) {
			old.append(i).append(line, 0, 99 - String.valueOf(i).length()).append('\n');
		}
		Files.write(log.toPath(), old.toString().getBytes());
		FileLogger.shutdown();
		FileLogger.install(log, false);
		Logger2.warn("FwTest", "after rotation");
		FileLogger.shutdown();
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.length() < 510000);
		assertTrue(text, text.startsWith("5001a"));
		assertTrue(text.endsWith("after rotation" + System.lineSeparator()));
	}
}
