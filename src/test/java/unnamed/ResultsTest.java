package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/** Results jobs: a stored test, the Results tab with filter, delete, map and share, the Map tab, the JSON record. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	static final long HOUR = 3600000;
	FQactMain main;
	ResultsListFragment list;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		ResultRulesTest.resetFilter();
	}

	/** A t_test row with chosen values, written through TestStore's columns. */
	static void storeTest(long time, TestSettings net, float ping, float dl, float lat, float lon) {
		RowBuilder row = TestStore.getInstance().newRecord();
		TestStore.time.writeDateTime(row, time);
		TestStore.testTime.writeDateTime(row, time + 20000);
		TestStore.lon.writeFloat(row, lon);
		TestStore.lat.writeFloat(row, lat);
		TestStore.network.writeInt(row, net.ordinal());
		TestStore.place.writeInt(row, PlaceType.indoor.ordinal());
		TestStore.ping.writeFloat(row, ping);
		TestStore.download.writeFloat(row, dl);
		TestStore.upload.writeFloat(row, dl / 5);
		TestStore.getInstance().insert(LocalDatabase.open().getDatabase(), row);
	}

	/** The phone's cell and Wi-Fi snapshots stored for a test, as TestController.storeResults does. */
	static void storeCellAndWifi(long testTime) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("FloqNet");
		shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
		shadowOf(info).setRssi(-60);
		shadowOf(info).setLinkSpeed(72);
		shadowOf((WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		Location location = Phone.fix(52.5, 13.4);
		TelephonyState cell = TelephonyMonitor.getInstance().getState().copy();
		cell.timestamp = testTime + 1000;
		NetworkTable.insert(location, testTime, cell);
		TypedArrayList<ConnectionSnapshot> wifi = TypedArrayList.create(ConnectionSnapshot.class);
		wifi.add(WifiMonitor.getInstance().getSnapshot());
		WifiTable.insert(location, testTime, wifi);
	}

	static void storeProblem(long ago, ProblemKind kind) {
		ProblemSection problem = new ProblemSection(new SensorLogger());
		problem.setProblem(kind, ago, new GeoAddress(new DoublePoint(13.39, 52.51), "DE", "Berlin", "10115", "Main St"), "no data");
		ProblemTable.insert(problem, PlaceType.outdoor);
	}

	static <T> T tab(FQactMain main, Class<T> type) {
		TabController tabs = main.getTabs();
		int i = 0;
		while (!type.isInstance(tabs.fragments.get(i))) {
			i++;
		}
		tabs.setCurrentTab(i);
		idle();
		return type.cast(tabs.getCurrentTab());
	}

	/** Launches the main screen, opens the Results tab and returns its list with its rows laid out. */
	ListView openResults() {
		main = Robolectric.buildActivity(FQactMain.class).setup().visible().get();
		list = (ResultsListFragment) tab(main, ResultsFragment.class).getContentFragment();
		ListView rows = (ListView) list.getView().findViewById(R.id.ncqa_res_mLstRoot);
		shadowOf(rows).populateItems();
		return rows;
	}

	/** Runs the main looper, including the 100 ms menu refresh. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** The options menu as the activity and its fragments build it now. */
	Menu menu() {
		idle();
		MenuBuilder menu = new MenuBuilder(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	void click(int menuItem) {
		Menu menu = menu();
		assertTrue(menu.findItem(menuItem).isEnabled());
		menu.performIdentifierAction(menuItem, 0);
		idle();
	}

	static AlertDialog dialog() {
		idle();
		return (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** All texts under a view, each followed by '|'. */
	static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('|');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void finishedTestIsStoredWithItsCellAndWifiRows() throws Exception {
		Phone.server();
		Location fix = Phone.fix(52.52, 13.405);
		TestController.getInstance().start(PlaceType.indoor);
		Phone.await(() -> TestStore.count() == 1, 30000);
		TestRecord test = TestStore.findLatest();
		assertEquals(PlaceType.indoor, test.getPlace());
		assertEquals(TestSettings.cellular, test.getSettings());
		assertEquals((float) fix.getLongitude(), test.getLon(), 0f);
		Phone.await(() -> WifiTable.findByTest(test) != null, 5000);
		assertEquals("Telekom.de", ((NetworkRecord) NetworkTable.query(test).first()).getProvider());
	}

	@Test
	public void resultsTabListsTestsAndProblemsNewestFirst() {
		long now = System.currentTimeMillis();
		storeTest(now - 2 * HOUR, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		storeTest(now - HOUR, TestSettings.wifi, 20f, 12000000f, 52.6f, 13.5f);
		storeProblem(60000, ProblemKind.data_slow);

		ListView rows = openResults();
		assertEquals("Results shown: 3", text(list.getView(), R.id.ncqa_res_mTxtTopInfo));
		assertEquals("All\nAll", text(list.getView(), R.id.ncqa_res_mTxtFltVal));
		assertTrue(texts(rows.getChildAt(0)).endsWith("|Slow data connection||"));
		assertTrue(texts(rows.getChildAt(1)).endsWith("|20|ms|96.0|Mbit/s|19.2|Mbit/s|"));
		ImageView icon = (ImageView) rows.getChildAt(1).findViewById(R.id.ncqa_res_mLstItemType);
		assertEquals(R.drawable.fxa_icns_sys_nw_wifi, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(texts(rows.getChildAt(2)).endsWith("|45|ms|20.0|Mbit/s|4.0|Mbit/s|"));

		// a newer test is listed when the tab is selected again
		main.getTabs().setCurrentTab(0);
		storeTest(now, TestSettings.wifi, 20f, 12000000f, 52.6f, 13.5f);
		tab(main, ResultsFragment.class);
		assertEquals("Results shown: 4", text(list.getView(), R.id.ncqa_res_mTxtTopInfo));
	}

	@Test
	public void filterByTimeNetworkAndProblems() {
		long today = TimeSelection.today.getStart();
		storeTest(today + 2000, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		storeTest(today + 1000, TestSettings.wifi, 20f, 12000000f, 52.6f, 13.5f);
		storeTest(today - 72 * HOUR, TestSettings.cellular, 30f, 1000000f, 52.5f, 13.4f);
		storeProblem(0, ProblemKind.data_none);
		openResults();

		click(R.string.NCQA_RESULTS_MENU_FILTER);
		AlertDialog dialog = dialog();
		((ViewGroup) dialog.findViewById(R.id.ncqa_resFlt_mLstTime)).getChildAt(0).performClick(); // Today
		((ViewGroup) dialog.findViewById(R.id.ncqa_resFlt_mLstNetw)).getChildAt(2).performClick(); // Wi-Fi off
		dialog.findViewById(R.id.ncqa_resFlt_mCbxProbl).performClick(); // problems off
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Results shown: 1", text(list.getView(), R.id.ncqa_res_mTxtTopInfo));
		assertEquals("Today\nMobile|Unknown", text(list.getView(), R.id.ncqa_res_mTxtFltVal));
	}

	@Test
	public void longPressSelectsAndConfirmedDeleteRemovesRowsWithTheirCellAndWifiRows() throws Exception {
		long old = System.currentTimeMillis() - 2 * HOUR;
		storeTest(old, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		storeCellAndWifi(old);
		storeTest(old + HOUR, TestSettings.wifi, 20f, 12000000f, 52.6f, 13.5f);
		storeProblem(60000, ProblemKind.data_slow);
		ListView rows = openResults();
		TestRecord test = TestStore.findById(old);

		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(2), 2, 2);
		rows.getChildAt(0).performClick(); // a tap adds to the selection
		assertEquals("2 selected", list.actionMode.getTitle().toString());
		list.actionMode.getMenu().performIdentifierAction(R.string.NCQA_RESULTS_MENU_DELETE, 0);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.await(() -> list.adapter.getCount() == 1, 5000);
		assertEquals(old + HOUR, TestStore.findLatest().getTime());
		assertEquals(0, ProblemTable.queryRange(0, Long.MAX_VALUE).size());
		assertEquals(0, NetworkTable.query(test).size());
		assertNull(WifiTable.findByTest(test));
	}

	@Test
	public void resultMapShowsPinsAndTheDetailsOfTheTappedResult() throws Exception {
		long old = System.currentTimeMillis() - 2 * HOUR;
		storeTest(old, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		storeCellAndWifi(old);
		storeTest(old + HOUR, TestSettings.wifi, 20f, 12000000f, 52.52f, 13.41f);
		storeProblem(60000, ProblemKind.data_slow);
		openResults().getChildAt(2).performClick();
		idle();

		ResultMapFragment map = (ResultMapFragment) ((ResultsFragment) list.getParentFragment()).getContentFragment();
		GoogleMap google = map.mapFragment.getMap();
		assertEquals(4, google.getMarkers().size()); // the highlight pin and one per result
		View panel = map.getView().findViewById(R.id.ncqa_res_map_mDataView);
		assertEquals(View.VISIBLE, panel.getVisibility());
		String details = texts(panel);
		assertTrue(details, details.contains("|Connection|Mobile|") && details.contains("|Provider|Telekom.de|")
				&& details.contains("|Wi-Fi network|\"FloqNet\"|"));
		click(R.string.NCQA_SPEEDTEST_RATE_MENU_PREV);
		assertTrue(texts(panel).contains("|Connection|Wi-Fi|"));
		google.performMarkerClick(google.getMarkers().get(1));
		assertTrue(texts(panel).contains("|Slow data connection|"));
		click(R.string.NCQA_SPEEDTEST_RATE_MENU_NEXT);
		assertTrue(texts(panel).contains("|Connection|Wi-Fi|"));
	}

	@Test
	public void shareSendsTheShortOrFullTextThroughTheChooser() throws Exception {
		long old = System.currentTimeMillis() - 2 * HOUR;
		storeTest(old, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		storeCellAndWifi(old);
		openResults().getChildAt(0).performClick();

		click(R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_SHORT);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("My floq speed test (Mobile): ping 45 ms, download 20.0 Mbit/s, upload 4.0 Mbit/s",
				send.getStringExtra(Intent.EXTRA_TEXT));

		click(R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE_FULL);
		send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String full = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(full, full.contains("Provider: Telekom.de") && full.contains("Network: \"FloqNet\"\nIP address: 127.0.0.1"));
	}

	@Test
	public void mapTabButtonsOpenTheirLinks() {
		main = Robolectric.buildActivity(FQactMain.class).setup().visible().get();
		View view = tab(main, MapTabFragment.class).getView();
		Object[] clicks = {R.id.ncqa_tab_map_mImgMap, "https://map.floq.example/", R.id.ncqa_tab_map_mBtnMap, "https://map.floq.example/",
				R.id.ncqa_tab_map_mBtnFloq, "https://forum.floq.example/", R.id.ncqa_tab_map_mBtnFbook, "fb://profile/100000000000001",
				R.id.ncqa_tab_map_mBtnTwitter, "https://twitter.com/account/redirect_by_id/1000000001"}; // no Twitter app
		for (int i = 0; i < clicks.length; i += 2) {
			view.findViewById((Integer) clicks[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(clicks[i + 1], intent.getDataString());
		}
	}

	@Test
	public void jsonRecordIsSavedWithHeaderParamAndDataSections() throws Exception {
		Phone.setMobileData(false); // no upload: the file stays in the app folder
		long time = System.currentTimeMillis();
		DataRecord record = DataUploader.getInstance().createRecord(PlaceType.car, Boolean.TRUE, time);
		ManagedTask ping = TestController.getInstance().getTest(TestType.ping);
		record.param(ping.getName()).putAll(ping.getParams());
		SensorLogger sensors = new SensorLogger();
		sensors.start();
		sensors.writeLog(record);
		sensors.stop();
		assertTrue(DataUploader.getInstance().saveRecord(record));

		File file = new File(BaseApplication.getAppDir(), time + ".json");
		JSONObject json = new JSONObject(IoUtils.readTextFile(file.getAbsolutePath()));
		assertEquals(PlaceType.car.ordinal(), json.getJSONObject("HEADER").getInt("PLACE"));
		assertTrue(json.getJSONObject("PARAM").has(ping.getName()));
		assertEquals("Telekom.de", json.getJSONObject("DATA").getJSONArray("NETWORK").getJSONObject(0).getString("OPERATOR"));
	}
}
