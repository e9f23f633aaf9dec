package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import de.solravik.floq.chip.FQactMain;
import de.solravik.floq.ui.R;
import standin.StandInServer;

/** The problem-report tab: the form, the mini map, sending a report. */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {
	FQactMain main;
	ProblemReportFragment prf;
	StandInServer server;

	@Before
	public void launch() throws Exception {
		Phone.setUp();
		server = Phone.server();
		Phone.noFix();
		LocalDatabase.open().close();
		main = Robolectric.buildActivity(FQactMain.class).setup().get();
		Phone.idle();
		for (Object f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof ProblemReportFragment) {
				prf = (ProblemReportFragment) f;
			}
		}
		// what the lookup of the current position finds
		geocoder("mLocationProvider", address("Invalidenstr.", "117", "10115", "Berlin", 52.531, 13.384));
	}

	/** What the geocoder of one of the tab's two PositionSinks (position / map pin) answers. */
	void geocoder(String sink, Address... found) {
		PositionSink ps = ReflectionHelpers.getField(prf, sink);
		Geocoder geocoder = ReflectionHelpers.getField(ps, "geocoder");
		shadowOf(geocoder).setFromLocation(Arrays.asList(found));
	}

	static Address address(String street, String number, String zip, String state, double lat, double lon) {
		Address a = new Address(Locale.US);
		a.setThoroughfare(street);
		a.setSubThoroughfare(number);
		a.setPostalCode(zip);
		a.setAdminArea(state);
		a.setCountryName("Germany");
		a.setLatitude(lat);
		a.setLongitude(lon);
		return a;
	}

	void openTab() {
		main.getTabs().setCurrentTab(main.getTabs().indexOf(prf));
		Phone.idle();
	}

	<T extends View> T view(int id) {
		return prf.getView().findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	void select(int spinnerId, int position) {
		((Spinner) view(spinnerId)).setSelection(position);
		Phone.idle();
	}

	void fill(ProblemKind kind, PlaceType place, int timeRow, String comment) {
		select(R.id.ncqa_prbl_info_mSpnPrbl, kind.ordinal());
		select(R.id.ncqa_prbl_info_mSpnPlace, place.ordinal());
		select(R.id.ncqa_prbl_info_mSpnTime, timeRow);
		((TextView) view(R.id.ncqa_prbl_info_mEdtComm)).setText(comment);
	}

	/** Scrolls the map area into view; the map is attached half a second after the scroll. */
	GoogleMap scrollToMap() {
		scroll(10000);
		return prf.mapFragment.getMapInstance();
	}

	/** Scrolls the form and waits out the map's half-second countdown. */
	void scroll(int y) {
		ScrollView scroll = view(R.id.ncqa_prbl_info_mLayScrl);
		scroll.scrollTo(0, y);
		// Robolectric draws no frames, so the framework's scroll notification is played here.
		ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	static AlertDialog shown() {
		Phone.idle();
		return (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void formTakesAddressOfCurrentPositionAndEnablesStepByStep() throws Exception {
		Phone.fix(52.531, 13.384);
		openTab();
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).length() > 0, 5000);
		assertEquals("Invalidenstr. 117 ;10115;Berlin;Germany", text(R.id.ncqa_prbl_info_mEdtAddr));

		assertFalse(view(R.id.ncqa_prbl_info_mLayPlace).isEnabled());
		select(R.id.ncqa_prbl_info_mSpnPrbl, ProblemKind.data_slow.ordinal());
		assertTrue(view(R.id.ncqa_prbl_info_mLayPlace).isEnabled());
		assertFalse(view(R.id.ncqa_prbl_info_mBtnSend).isEnabled());
		select(R.id.ncqa_prbl_info_mSpnPlace, PlaceType.indoor.ordinal());
		assertTrue(view(R.id.ncqa_prbl_info_mLayTime).isEnabled());
		assertTrue(view(R.id.ncqa_prbl_info_mLayComm).isEnabled());
		assertTrue(view(R.id.ncqa_prbl_info_mBtnSend).isEnabled());
	}

	@Test
	public void mapAppearsWhenScrolledIntoViewAndTapPinsAnAddress() throws Exception {
		Phone.fix(52.531, 13.384);
		openTab();
		// the lookup of the current position is done before the pins are tapped
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).length() > 0, 5000);
		assertNull("only 47 of the map's 250 dp are visible", prf.mapFragment);

		GoogleMap map = scrollToMap();
		assertTrue(prf.mapFragment.isAdded());

		geocoder("mGeocoder", address("Chausseestr.", "5", "10115", "Berlin", 52.528, 13.386));
		((TextView) view(R.id.ncqa_prbl_info_mEdtAddr)).setText("");
		map.performMapClick(new LatLng(52.528, 13.386));
		map.performMapClick(new LatLng(52.529, 13.387));
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).length() > 0, 5000);
		assertEquals("Chausseestr. 5 ;10115;Berlin;Germany", text(R.id.ncqa_prbl_info_mEdtAddr));
		assertEquals(1, map.getMarkers().size());
		assertEquals(new LatLng(52.529, 13.387), map.getMarkers().get(0).getPosition());

		geocoder("mGeocoder", address("Invalidenstr.", "117", "10115", "Berlin", 52.531, 13.384));
		map.performMyLocationButtonClick();
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).startsWith("Invalidenstr."), 5000);
		assertTrue(map.getMarkers().isEmpty());
		assertEquals(new LatLng(52.531, 13.384), map.getCameraPosition().target);

		scroll(0);
		assertNull(prf.mapFragment);
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_MAP_INVISIBLE_TOO_SHORT), text(R.id.ncqa_prbl_info_mTxtScrollHint));
	}

	@Test
	public void sendWritesRecordStoresRowThanksAndResetsForm() throws Exception {
		Phone.fix(52.531, 13.384);
		openTab();
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).length() > 0, 5000);
		fill(ProblemKind.call_dropped, PlaceType.train, ReportTime.tm_30m.ordinal(), "Dropped in the tunnel");
		long sent = System.currentTimeMillis();
		view(R.id.ncqa_prbl_info_mBtnSend).performClick();

		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_THANK_YOU_MESSAGE), message(shown()));
		assertEquals(0, ((Spinner) view(R.id.ncqa_prbl_info_mSpnPrbl)).getSelectedItemPosition());
		assertEquals("", text(R.id.ncqa_prbl_info_mEdtComm));
		assertFalse(view(R.id.ncqa_prbl_info_mBtnSend).isEnabled());

		Tuple rows = ProblemTable.queryRange(0, Long.MAX_VALUE);
		assertEquals(1, rows.size());
		ProblemRecord row = (ProblemRecord) rows.first();
		assertEquals(ProblemKind.call_dropped, row.getType());
		assertEquals(PlaceType.train, row.getPlace());
		assertEquals("Dropped in the tunnel", row.getComm());
		assertEquals(52.531, row.getLat(), 1e-4);

		Phone.await(() -> server.getReceivedRecords().stream().anyMatch(r -> r.text().contains("Dropped in the tunnel")), 10000);
		StandInServer.ReceivedRecord sentRecord = server.getReceivedRecords().stream()
				.filter(r -> r.text().contains("Dropped in the tunnel")).findFirst().get();
		assertTrue(sentRecord.fileName().endsWith(".json"));
		JSONObject record = new JSONObject(sentRecord.text());
		assertEquals(PlaceType.train.ordinal(), record.getJSONObject("HEADER").getInt("PLACE"));
		JSONObject problem = record.getJSONObject("PROBLEM");
		assertEquals(ProblemKind.call_dropped.ordinal(), problem.getInt("TYPE"));
		assertEquals(sent - ReportTime.tm_30m.durationMs, problem.getLong("TIME"), 2000);
		assertEquals(52.531, problem.getDouble("LAT"), 1e-6);
		assertEquals(13.384, problem.getDouble("LON"), 1e-6);
		assertEquals("Invalidenstr. 117", problem.getString("STREET"));
		assertEquals("10115", problem.getString("POSTALCODE"));
		assertEquals("Berlin", problem.getString("CITY"));
		assertEquals("Germany", problem.getString("COUNTRY"));
		assertEquals(1, record.getJSONObject("DATA").getJSONArray("POSITION").length());
	}

	@Test
	public void gpsOffOffersLocationSettingsForNetworkKindsAndToastsOthers() throws Exception {
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		openTab();
		fill(ProblemKind.speech_bad, PlaceType.car, 0, "");
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_GPS_OFF_TOAST), ShadowToast.getTextOfLatestToast());

		select(R.id.ncqa_prbl_info_mSpnPrbl, ProblemKind.no_netw.ordinal());
		AlertDialog dialog = shown();
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_GPS_OFF_MESSAGE), message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// back from the settings with GPS still off: checked again
		shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertNotSame(dialog, shown());
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_GPS_OFF_MESSAGE), message(shown()));
	}

	@Test
	public void staleFixGetsItsWarningWhenTheTabOpens() {
		Location stale = new Location(LocationManager.GPS_PROVIDER);
		stale.setLatitude(52.531);
		stale.setLongitude(13.384);
		stale.setAccuracy(5f);
		stale.setTime(System.currentTimeMillis() - 60000);
		stale.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(stale);
		Phone.idle();
		openTab();
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_GPS_BAD_TOAST), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutFixSendAsksFirstAndContinueSends() throws Exception {
		openTab();
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_GPS_INV_TOAST), ShadowToast.getTextOfLatestToast());
		fill(ProblemKind.data_none, PlaceType.outdoor, 0, "No data at the lake");
		view(R.id.ncqa_prbl_info_mBtnSend).performClick();

		AlertDialog ask = shown();
		assertEquals(main.getString(R.string.NCQA_SPEEDTEST_NO_LOCATION_MESSAGE), message(ask));
		assertEquals(main.getString(DialogUtil.retryLabel), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(main.getString(DialogUtil.settingsLabel), ask.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals(0, ProblemTable.queryRange(0, Long.MAX_VALUE).size());
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Phone.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

		view(R.id.ncqa_prbl_info_mBtnSend).performClick();
		ask = shown();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(1, ProblemTable.queryRange(0, Long.MAX_VALUE).size());
		assertEquals(main.getString(R.string.NCQA_PROBLEM_REPORT_THANK_YOU_MESSAGE), message(shown()));
	}

	@Test
	public void noAddressForThePinClosesTheProgressDialog() throws Exception {
		Phone.fix(52.531, 13.384);
		openTab();
		GoogleMap map = scrollToMap();
		map.performMapClick(new LatLng(52.528, 13.386));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		Phone.await(() -> !progress.isShowing(), 5000);
		// the error comes from the pin's lookup: the position lookup before it had succeeded
		assertEquals(main.getString(R.string.NCQA_ERROR_DV_GEOLOC_GETADR), message(shown()));
		assertEquals("", text(R.id.ncqa_prbl_info_mEdtAddr));
	}

	@Test
	public void typedStreetTakesTheCandidatesSpellingWhenTheLookupIsReplayed() throws Exception {
		Phone.fix(52.531, 13.384);
		openTab();
		Phone.await(() -> text(R.id.ncqa_prbl_info_mEdtAddr).length() > 0, 5000);
		((TextView) view(R.id.ncqa_prbl_info_mEdtAddr)).setText("invalidenstr 117, Berlin");
		// going offline replays the last lookup into the field
		Phone.setMobileData(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("Invalidenstr 117, Berlin", text(R.id.ncqa_prbl_info_mEdtAddr));
	}
}
