package unnamed;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.location.Location;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.solravik.floq.ui.R;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules under the results jobs: time bounds, the kept filter, foreign keys, a failed test's row, the map's selection and Back. */
@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		resetFilter();
	}

	/** The results list's filter is static and outlives a test: back to everything. */
	static void resetFilter() throws Exception {
		Field field = ResultsListFragment.class.getDeclaredField("filter");
		field.setAccessible(true);
		ResultFilter filter = (ResultFilter) field.get(null);
		filter.setTimeSelection(TimeSelection.all);
		for (int i = 0; i < TestSettings.all().size(); i++) {
			filter.setNetworkFilter(i, true);
		}
		filter.setProblemFilter(true);
	}

	static int countIn(TimeSelection period) {
		TestCursor cursor = TestStore.queryRange(period.getStart(), period.getEnd());
		int n = 0;
		for (; cursor.hasMore(); cursor.moveToNext()) {
			n++;
		}
		cursor.close();
		return n;
	}

	@Test
	public void timePeriodsStartAtMidnightOrAMonthAgoAndIncludeTheirStart() {
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		long today = TimeSelection.today.getStart();
		assertEquals(midnight.getTimeInMillis(), today);
		ResultsTest.storeTest(today, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		ResultsTest.storeTest(today - 1, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		ResultsTest.storeTest(TimeSelection.lastMonth.getStart() - 60000, TestSettings.wifi, 45f, 2500000f, 52.5f, 13.4f);
		assertEquals(1, countIn(TimeSelection.today));
		assertEquals(2, countIn(TimeSelection.lastMonth));
		assertEquals(3, countIn(TimeSelection.all));
	}

	@Test
	public void filterIsSavedToAndLoadedFromItsPrefs() {
		ResultFilter filter = new ResultFilter();
		filter.setTimeSelection(TimeSelection.lastWeek);
		filter.setNetworkFilter(TestSettings.wifi.ordinal(), false);
		filter.setProblemFilter(false);
		PrefsConfig.saveAll();

		ResultFilter loaded = new ResultFilter();
		assertEquals(TimeSelection.lastWeek, loaded.removeExisting());
		assertFalse(loaded.isNetworkFilter(TestSettings.wifi.ordinal()));
		assertFalse(loaded.isProblemFilter());
		assertEquals("Mobile|Unknown", loaded.describeFilter());
	}

	@Test
	public void foreignKeysRefuseOrphanRowsAndCascadeAfterReopening() throws Exception {
		long time = System.currentTimeMillis() - 60000;
		ResultsTest.storeTest(time, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		ResultsTest.storeCellAndWifi(time);
		ResultsTest.storeCellAndWifi(time - 5000); // no such test: refused
		assertEquals(1, DatabaseUtils.queryNumEntries(LocalDatabase.open().getDatabase(), "t_netw"));
		assertEquals(1, DatabaseUtils.queryNumEntries(LocalDatabase.open().getDatabase(), "t_wifi"));

		LocalDatabase.open().close();
		LongList ids = new LongList(1);
		ids.add(time);
		TestStore.deleteByTimes(ids);
		assertEquals(0, DatabaseUtils.queryNumEntries(LocalDatabase.open().getDatabase(), "t_netw"));
		assertEquals(0, DatabaseUtils.queryNumEntries(LocalDatabase.open().getDatabase(), "t_wifi"));
	}

	@Test
	public void failedTestRowHasNoResultsAndIsListed() {
		Location where = Phone.fix(48.1, 11.6);
		TestStore.insert(where, PlaceType.train, true, TestSettings.cellular, new java.io.IOException("no config"));
		TestRecord failed = TestStore.findLatest();
		assertEquals(failed.getTime(), failed.getTestTime());
		assertEquals(0f, failed.getPing() + failed.getDownload() + failed.getUpload() + failed.getBPing(), 0f);
		assertEquals(PlaceType.train, failed.getPlace());
		assertEquals(11.6f, failed.getLon(), 1e-5f);
		assertFalse(TestStore.findBestPing().hasMore());
		assertEquals(1, new ResultsTest().openResults().getChildCount());
	}

	@Test
	public void mapSelectionAndBackOrder() {
		long now = System.currentTimeMillis();
		ResultsTest.storeTest(now - 7200000, TestSettings.cellular, 45f, 2500000f, 52.5f, 13.4f);
		ResultsTest.storeTest(now - 3600000, TestSettings.wifi, 20f, 12000000f, 0f, 0f); // no location
		ResultsTest results = new ResultsTest();
		ListView rows = results.openResults();
		ResultsFragment tab = (ResultsFragment) results.list.getParentFragment();

		// opened from the menu: nothing selected; Back closes the panel first, then the map
		results.click(R.string.NCQA_RESULTS_MENU_MAP);
		ResultMapFragment map = (ResultMapFragment) tab.getContentFragment();
		GoogleMap google = map.mapFragment.getMap();
		View panel = map.getView().findViewById(R.id.ncqa_res_map_mDataView);
		assertEquals(2, google.getMarkers().size()); // the highlight pin and the located test's
		assertEquals(View.GONE, panel.getVisibility());
		google.performMarkerClick(google.getMarkers().get(1));
		assertEquals(View.VISIBLE, panel.getVisibility());
		google.performMapClick(new LatLng(52, 13));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(results.menu().findItem(R.string.NCQA_SPEEDTEST_RATE_MENU_SHARE).isEnabled());
		google.performMarkerClick(google.getMarkers().get(1));
		results.main.onBackPressed();
		ResultsTest.idle();
		assertEquals(View.GONE, panel.getVisibility());
		assertSame(map, tab.getContentFragment());
		results.main.onBackPressed();
		ResultsTest.idle();
		assertSame(results.list, tab.getContentFragment());

		// opened on the unlocated test's row: a notice instead of a pin; Back goes straight to the list
		rows.getChildAt(0).performClick();
		assertEquals("This result has no location, so it cannot be shown on the map.",
				ResultsTest.text(ResultsTest.dialog().getWindow().getDecorView(), android.R.id.message));
		assertEquals(View.VISIBLE, map.getView().findViewById(R.id.ncqa_res_map_mDataView).getVisibility());
		results.main.onBackPressed();
		ResultsTest.idle();
		assertSame(results.list, tab.getContentFragment());
	}
}
