package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;
import fxa.std.ui.act.FXAuiActSimpleFragment;

/** Feedback screen (drawer Feedback): the FEEDBACK record with its HEADER and DEVICE sections, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private final TimeZone zone = TimeZone.getDefault();
	private FXAuiActSimpleFragment screen;

	/** Clicks the main screen's drawer entry and starts the activity it asks for. */
	static ActivityController<FXAuiActSimpleFragment> openFromDrawer(int titleRes) {
		Phone.setUp();
		ActivityController<FQactMain> mainController = Robolectric.buildActivity(FQactMain.class).setup();
		opened.add(mainController);
		FQactMain main = mainController.get();
		Phone.idle();
		NavigationDrawer drawer = main.getDrawer();
		String key = main.getString(titleRes);
		for (int i = 0; i < drawer.adapter.getCount(); i++) {
			if (key.equals(drawer.adapter.getItem(i).key)) {
				drawer.drawerList.performItemClick(null, i, i);
			}
		}
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(FXAuiActSimpleFragment.class.getName(), started.getComponent().getClassName());
		ActivityController<FXAuiActSimpleFragment> c = Robolectric.buildActivity(FXAuiActSimpleFragment.class, started).setup();
		opened.add(c);
		Phone.idle();
		return c;
	}

	/** Destroys the opened activities, so no screen of this test listens on in the app's singletons. */
	static void closeAll() {
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
		opened.clear();
	}

	@Before
	public void open() throws Exception {
		Phone.server();
		screen = openFromDrawer(R.string.NCQA_HOME_MENU_FEEDBACK).get();
		// offline, so the record stays queued in the app dir
		Phone.setMobileData(false);
	}

	@After
	public void close() {
		TimeZone.setDefault(zone);
		closeAll();
	}

	private void type(int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
		Phone.idle();
	}

	private static File[] records() {
		return BaseApplication.getAppDir().listFiles((dir, name) -> name.endsWith(".json"));
	}

	private static String dialogText() {
		AlertDialog dialog = (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void sendWritesFeedbackRecordClosesAndRemembersAddress() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
		type(R.id.ncqa_pnl_fbck_mEdtCont, "Slow in the evening");
		click(R.id.ncqa_pnl_fbck_mCbxMail);
		type(R.id.ncqa_pnl_fbck_mEdtMail, "anna.berg@example.org");
		click(R.id.ncqa_pnl_fbck_mBtnSend);
		assertTrue(screen.isFinishing());
		// the main screen comes back and shows the thanks
		opened.get(0).resume();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals(screen.getString(R.string.NCQA_FEEDBACK_THANK_YOU), dialogText());
		Context host = DialogUtil.getCurrentDialog().getDialog().getContext();
		while (!(host instanceof Activity)) {
			host = ((ContextWrapper) host).getBaseContext();
		}
		assertSame("the thanks is built on the screen that shows it", opened.get(0).get(), host);

		File[] saved = records();
		assertEquals(1, saved.length);
		JSONObject record = new JSONObject(new String(Files.readAllBytes(saved[0].toPath())));
		JSONObject feedback = record.getJSONObject("FEEDBACK");
		assertEquals("anna.berg@example.org", feedback.getString("EMAIL"));
		assertEquals("Slow in the evening", feedback.getString("MESSAGE"));
		assertTrue(feedback.getBoolean("FLAG_MAIL"));
		JSONObject header = record.getJSONObject("HEADER");
		assertEquals(saved[0].getName(), header.getLong("TIME") + ".json");
		assertEquals("262 1 Telekom.de -03:30", header.getInt("SIM_MCC") + " " + header.getInt("SIM_MNC") + " "
				+ header.getString("SIM_SPN") + " " + header.getString("TIMEZONE"));
		assertEquals(PlaceType.unspec.ordinal(), header.getInt("PLACE"));
		assertFalse(header.has("USER_FLAG"));
		JSONObject device = record.getJSONObject("DEVICE");
		assertEquals("Android GSM", device.getString("SYSTEM") + " " + device.getString("TYPE"));

		// the address is kept for the next feedback
		screen = openFromDrawer(R.string.NCQA_HOME_MENU_FEEDBACK).get();
		assertEquals("anna.berg@example.org", ((TextView) screen.findViewById(R.id.ncqa_pnl_fbck_mEdtMail)).getText().toString());
	}

	@Test
	public void sendNeedsMessageAndValidAddressOnlyWhenCopyAsked() throws Exception {
		assertFalse(screen.findViewById(R.id.ncqa_pnl_fbck_mBtnSend).isEnabled());
		assertFalse(screen.findViewById(R.id.ncqa_pnl_fbck_mEdtMail).isEnabled());
		type(R.id.ncqa_pnl_fbck_mEdtCont, "No signal at home");
		assertTrue(screen.findViewById(R.id.ncqa_pnl_fbck_mBtnSend).isEnabled());
		click(R.id.ncqa_pnl_fbck_mCbxMail);
		assertTrue(screen.findViewById(R.id.ncqa_pnl_fbck_mEdtMail).isEnabled());

		type(R.id.ncqa_pnl_fbck_mEdtMail, "");
		click(R.id.ncqa_pnl_fbck_mBtnSend);
		assertEquals(screen.getString(R.string.NCQA_FEEDBACK_EMAIL_EMPTY), dialogText());
		type(R.id.ncqa_pnl_fbck_mEdtMail, "anna.berg@");
		click(R.id.ncqa_pnl_fbck_mBtnSend);
		assertEquals(screen.getString(R.string.NCQA_FEEDBACK_EMAIL_INVALID), dialogText());
		assertFalse(screen.isFinishing());
		assertEquals(0, records().length);

		// without the copy the address is neither checked nor sent
		click(R.id.ncqa_pnl_fbck_mCbxMail);
		click(R.id.ncqa_pnl_fbck_mBtnSend);
		assertTrue(screen.isFinishing());
		JSONObject feedback = new JSONObject(new String(Files.readAllBytes(records()[0].toPath()))).getJSONObject("FEEDBACK");
		assertEquals("", feedback.getString("EMAIL"));
		assertFalse(feedback.getBoolean("FLAG_MAIL"));
	}
}
