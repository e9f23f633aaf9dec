package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;

/**
 * The rating jobs from the main screen: the rating tab (start page, cellular and Wi-Fi rating),
 * the rating reminder and the rating page after a speed test. These classes run in a sandbox of
 * their own (the extra package only sets it apart) where no stand-in server is started, so the
 * app's singletons never hold a loaded configuration, whatever other classes ran before. Records
 * are saved offline, so they wait in the app dir.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RatingTest.Geo.class, instrumentedPackages = "ratingsandbox")
public class RatingTest {
	static final long DAY = 86400000L;
	FQactMain main;

	/** Geocoder answering every lookup with {@link #found}. */
	@Implements(Geocoder.class)
	public static class Geo {
		static final List<Address> found = new ArrayList<>();

		@Implementation
		protected List<Address> getFromLocation(double lat, double lon, int max) {
			return found;
		}
	}

	@Before
	public void setUp() {
		realSpinners(true);
		Phone.setUp();
		Geo.found.clear();
	}

	@After
	public void tearDown() {
		realSpinners(false);
	}

	/**
	 * Spinners report a selection after layout and only when it changed, as on a device (by
	 * default Robolectric calls the listener at once on every setSelection).
	 */
	static void realSpinners(boolean on) {
		System.setProperty("robolectric.useRealSpinnerSelection", String.valueOf(on));
	}

	@Test
	public void startPageFindsCountryOpensCellRatingAndRefusesWifiRatingOffWifi() {
		RateFragment rate = openRatingTab();
		assertEquals(Country.germany, rate.country);
		View start = rate.getContentFragment().getView();

		// Mobile data is the active network: no Wi-Fi rating.
		start.findViewById(R.id.ncqa_rate_start_mBtnWiFi).performClick();
		Phone.idle();
		assertTrue(shownMessages().contains(text(R.string.NCQA_RATING_NO_WIFI_CONNECTION_MESSAGE)));
		assertTrue(rate.getContentFragment() instanceof RateStartFragment);

		start.findViewById(R.id.ncqa_rate_start_mBtnCell).performClick();
		Phone.idle();
		assertTrue(rate.getContentFragment() instanceof CellRateFragment);
		main.onBackPressed();
		Phone.idle();
		assertTrue(rate.getContentFragment() instanceof RateStartFragment);
	}

	@Test
	public void cellRatingSavesRecordAndProfile() throws Exception {
		RateFragment rate = openRatingTab();
		rate.selectNetwork(TestSettings.cellular);
		Phone.idle();
		View v = rate.getContentFragment().getView();
		View submit = v.findViewById(R.id.ncqa_rate_cell_mBtnReady);
		assertFalse("Submit waits for a bar", submit.isEnabled());
		((RatingBar) v.findViewById(R.id.ncqa_rate_cell_mRbarNetw)).setRating(4);
		((RatingBar) v.findViewById(R.id.ncqa_rate_cell_mRbarPrice)).setRating(2);
		assertTrue(submit.isEnabled());

		// The unknown provider switches to the typed one.
		Spinner provider = v.findViewById(R.id.ncqa_rate_cell_mSpnProv);
		assertEquals("Telekom.de", provider.getItemAtPosition(0));
		select(provider, 1);
		TextView typed = v.findViewById(R.id.ncqa_rate_cell_mEdtProv);
		assertEquals(View.VISIBLE, typed.getVisibility());
		typed.setText("Funk AG");
		select(v.findViewById(R.id.ncqa_rate_cell_mSpnUsrContr), ContractKind.prepaid.ordinal());
		select(v.findViewById(R.id.ncqa_rate_cell_mSpnUsrAge), AgeGroup.group2.ordinal());
		v.findViewById(R.id.ncqa_rate_cell_mRbtnUsrFemale).performClick();

		Phone.setMobileData(false);
		submit.performClick();
		Phone.idle();
		JSONObject record = record("cellular");
		assertEquals("{\"TYPE\":\"cellular\",\"NETWORK\":4,\"SPEECH\":0,\"DATA\":0,\"SERVICE\":0,\"PRICE\":2}",
				record.getJSONObject("RATING").toString());
		assertEquals("{\"PROVIDER\":\"Funk AG\",\"CONTRACT\":\"prepaid\",\"AGE\":\"group2\",\"GENDER\":\"female\"}",
				record.getJSONObject("USER_DATA").toString());
		assertTrue(record.has("HEADER"));
		assertEquals("Funk AG", UserPreferences.getInstance().getProvider());
		assertEquals(Sex.female, UserPreferences.getInstance().getGender());
		assertTrue(shownMessages().contains(text(R.string.NCQA_RATING_TOAST_CELL_CHIP)));
		assertTrue(rate.getContentFragment() instanceof RateStartFragment);
	}

	@Test
	public void wifiRatingListsProvidersAndSavesRecord() throws Exception {
		Phone.setWifi(true);
		RateFragment rate = openRatingTab();
		rate.getContentFragment().getView().findViewById(R.id.ncqa_rate_start_mBtnWiFi).performClick();
		Phone.idle();
		View v = rate.getContentFragment().getView();
		Spinner provider = v.findViewById(R.id.ncqa_rate_wifi_mSpnProv);
		assertEquals("[Select provider, Telekom, 1x1, Vodafone, o2, Kabel Deutschland, Unitymedia, Unknown provider]",
				items(provider));
		assertFalse("bars locked without a provider", v.findViewById(R.id.ncqa_rate_wifi_mRbarData).isEnabled());

		v.findViewById(R.id.ncqa_rate_wifi_mRbtnWlanPubl).performClick();
		Phone.idle();
		assertEquals("[Select provider, Telekom, Kabel Deutschland, Hotel, Train station, Airport, Public building, Unknown provider]",
				items(provider));
		select(provider, 3);
		RatingBar data = v.findViewById(R.id.ncqa_rate_wifi_mRbarData);
		assertTrue("a provider unlocks the bars", data.isEnabled());
		data.setRating(5);
		assertTrue(v.findViewById(R.id.ncqa_rate_wifi_mBtnReady).isEnabled());
		Phone.setWifi(false);
		v.findViewById(R.id.ncqa_rate_wifi_mBtnReady).performClick();
		Phone.idle();
		assertEquals("{\"TYPE\":\"wifi\",\"PRIVATE\":false,\"PROVIDER\":\"hotel\",\"DATA\":5,\"SERVICE\":0,\"PRICE\":0}",
				record("wifi").getJSONObject("RATING").toString());
		assertTrue(record("wifi").has("USER_DATA"));
		assertEquals(text(R.string.NCQA_RATING_TOAST_CELL_CHIP), ShadowToast.getTextOfLatestToast());
		assertTrue(rate.getContentFragment() instanceof RateStartFragment);
	}

	@Test
	public void reminderOnFirstResumeOpensCellRating() {
		// The last rating lies 51 days back in the stored preferences when the app session starts.
		BaseApplication.getInstance().getSharedPreferences("Cnf_NCQAprmAppl", Context.MODE_PRIVATE).edit()
				.putFloat("RATE_TIME", System.currentTimeMillis() - 51 * DAY).commit();
		AppSession.init("floq.chip");

		RateFragment rate = openRatingTab();
		int reminder = shownMessages().indexOf(text(R.string.NCQA_RATING_REMINDER_TEXT));
		((AlertDialog) dialogs().get(reminder)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertTrue(rate.isCurrentTab());
		assertTrue(rate.getContentFragment() instanceof CellRateFragment);
	}

	@Test
	public void rateTestPageSendsRatingSharesAndRestarts() throws Exception {
		storeTest(); // 42 ms, 1000000 B/s down, 250000 B/s up
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		SpeedTestFragment measure = (SpeedTestFragment) main.getTabs().fragments.get(0);
		measure.showRatingFragment();
		Phone.idle();
		RateFragment2 page = (RateFragment2) measure.getContentFragment();
		View v = page.getView();
		assertEquals("42 ms, 8.0 Mbit/s, 2.0 Mbit/s", ((TextView) v.findViewById(R.id.ncqa_test_rate_value_mTxtPing)).getText()
				+ ", " + ((TextView) v.findViewById(R.id.ncqa_test_rate_value_mTxtDL)).getText()
				+ ", " + ((TextView) v.findViewById(R.id.ncqa_test_rate_value_mTxtUL)).getText());
		assertNotNull(((ImageView) v.findViewById(R.id.ncqa_test_rate_mImgDL)).getDrawable()); // its grade

		// A star rating goes out after its 5 s countdown.
		Phone.setMobileData(false);
		((RatingBar) v.findViewById(R.id.ncqa_test_rate_mRbarRate)).setRating(4);
		assertTrue(((TextView) v.findViewById(R.id.ncqa_test_rate_mTxtRate)).getText().toString().contains("5 s"));
		for (int i = 0; i < 40 && record("speedtest") == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(200);
		}
		assertEquals(4, record("speedtest").getJSONObject("RATING").getInt("TEST_RATE"));
		assertTrue(shownMessages().contains(text(R.string.NCQA_SPEEDTEST_RATE_THANK_YOU_MESSAGE)));

		// A changed rating goes out at once when the tab is left.
		((RatingBar) v.findViewById(R.id.ncqa_test_rate_mRbarRate)).setRating(2);
		main.getTabs().setCurrentTab(1);
		Phone.idle();
		assertEquals(2, record("speedtest").getJSONObject("RATING").getInt("TEST_RATE"));
		main.getTabs().setCurrentTab(0);
		Phone.idle();

		// The share submenu: short and full text.
		MenuBuilder menu = new MenuBuilder(main);
		measure.onCreateOptionsMenu(menu, main.getMenuInflater());
		MenuBuilder share = (MenuBuilder) menu.findItem(R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE).getSubMenu();
		assertEquals(2, share.size());
		share.performIdentifierAction(R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_SHORT, 0);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("My floq speed test (Mobile): ping 42 ms, download 8.0 Mbit/s, upload 2.0 Mbit/s",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// "Test" goes back to the test page and restarts the test there.
		v.findViewById(R.id.ncqa_test_rate_mBtnTest).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(measure.getContentFragment() instanceof SpeedTestFragment2);
		assertTrue("the restarted test asks first", shownMessages().contains(text(R.string.NCQA_HOME_SPEEDTEST_DATA_USAGE_MESSAGE)));
	}

	// --- helpers ---

	static String text(int resId) {
		return ResourceUtils.getString(resId);
	}

	RateFragment openRatingTab() {
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		TabController tabs = main.getTabs();
		for (int i = 0; i < tabs.fragments.length(); i++) {
			if (tabs.fragments.get(i) instanceof RateFragment) {
				tabs.setCurrentTab(i);
				Phone.idle();
				return (RateFragment) tabs.fragments.get(i);
			}
		}
		throw new AssertionError("no rating tab");
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static String items(Spinner spinner) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i));
		}
		return items.toString();
	}

	/** The messages of the dialogs DialogUtil shows. */
	List<String> shownMessages() {
		List<String> texts = new ArrayList<>();
		for (Dialog d : dialogs()) {
			TextView m = d.findViewById(android.R.id.message);
			if (m == null || m.getText().length() == 0) {
				m = d.findViewById(R.id.fxa_mbox_ext_mTxtMsg); // a ConfirmDialog's message
			}
			texts.add(m == null ? null : m.getText().toString());
		}
		return texts;
	}

	List<Dialog> dialogs() {
		List<Dialog> dialogs = new ArrayList<>();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogUtil.HostFragment && ((DialogUtil.HostFragment) f).getDialog() != null) {
				dialogs.add(((DialogUtil.HostFragment) f).getDialog());
			}
		}
		return dialogs;
	}

	/** The newest record in the app dir with a RATING of this type, or null. */
	static JSONObject record(String type) throws Exception {
		JSONObject newest = null;
		String newestName = "";
		for (File f : BaseApplication.getAppDir().listFiles()) {
			if (f.getName().endsWith(".json") && f.getName().compareTo(newestName) > 0) {
				JSONObject json = new JSONObject(IoUtils.readTextFile(f.getAbsolutePath()));
				if (json.has("RATING") && type.equals(json.getJSONObject("RATING").getString("TYPE"))) {
					newest = json;
					newestName = f.getName();
				}
			}
		}
		return newest;
	}

	/** A finished test stored as TestController.storeResults does: a summary of the three jobs. */
	static void storeTest() {
		TestController controller = TestController.getInstance();
		long now = System.currentTimeMillis();
		TestSession ping = (TestSession) controller.getTest(TestType.ping).getStatus();
		ping.results.add(new TestResult(now - 3000, 42f, ResultCode.success, null));
		RateJob down = (RateJob) controller.getTest(TestType.download).getStatus();
		RateJob up = (RateJob) controller.getTest(TestType.upload).getStatus();
		down.totalBytes = 1_000_000;
		up.totalBytes = 250_000;
		for (TestJob job : new TestJob[] {ping, down, up}) {
			job.netKind = TestSettings.cellular;
			job.timeStart = job.timeDataBeg = now - 3000;
			job.timeJobEnd = job.timeEnd = now - 2000;
		}
		TestSummary summary = new TestSummary(false);
		for (TestType type : (Iterable<TestType>) TestType.getAll()) {
			summary.add(controller.getTest(type));
		}
		for (TestJob job : new TestJob[] {ping, down, up}) {
			job.reset();
		}
		TestStore.insert(Phone.fix(52.52, 13.405), PlaceType.outdoor, true, summary);
	}
}
