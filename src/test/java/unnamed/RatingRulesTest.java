package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import de.solravik.floq.ui.R;

/**
 * The rules the rating jobs rest on: the reminder's day and start count, the country fallback,
 * the Wi-Fi bars locked until a typed provider is given, the cellular rating without service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RatingTest.Geo.class, instrumentedPackages = "ratingsandbox")
public class RatingRulesTest {
	static final long DAY = RatingTest.DAY;
	final RatingTest app = new RatingTest();
	final Locale locale = Locale.getDefault();
	TelephonyManager phone;

	@Before
	public void setUp() {
		RatingTest.realSpinners(true);
		phone = (TelephonyManager) Phone.setUp().getSystemService(Context.TELEPHONY_SERVICE);
		RatingTest.Geo.found.clear();
	}

	@After
	public void tearDown() {
		RatingTest.realSpinners(false);
		Locale.setDefault(locale);
	}

	/** A start of the app with these stored values (its constructor counts the start). */
	static boolean reminderDue(long rateTime, int starts, long lastStart) {
		SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("Cnf_NCQAprmAppl", Context.MODE_PRIVATE);
		prefs.edit().clear().putFloat("RATE_TIME", rateTime).putFloat("RATE_STARTS", starts)
				.putFloat("TM_LAST_START", lastStart).commit();
		return new AppPreferences("floq.chip").shouldShowRating();
	}

	@Test
	public void reminderDueAfter10DaysWithMoreThan10StartsOrAfter50Days() {
		long now = System.currentTimeMillis();
		assertFalse("never rated: the 10 days begin", reminderDue(0, 50, now - 2 * DAY));
		assertFalse("9 days", reminderDue(now - 9 * DAY, 50, now - 2 * DAY));
		assertFalse("20 days, 10 starts: one a day", reminderDue(now - 20 * DAY, 10, now - DAY / 2));
		assertTrue("20 days, this start the 11th", reminderDue(now - 20 * DAY, 10, now - 2 * DAY));
		assertTrue("51 days", reminderDue(now - 51 * DAY, 0, now - DAY / 2));
	}

	@Test
	public void countryFromNetworkMccElseGeocodedLastFixElseLocale() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		shadowOf(phone).setNetworkOperator("23201");
		assertEquals("MCC before locale", Country.austria, app.openRatingTab().country);

		shadowOf(phone).setNetworkOperator("");
		Locale.setDefault(new Locale("de", "CH"));
		assertEquals("locale without MCC", Country.switzerland, app.openRatingTab().country);

		Locale.setDefault(Locale.US);
		Phone.fix(48.21, 16.37);
		Address vienna = new Address(Locale.US);
		vienna.setCountryName("Austria");
		vienna.setLatitude(48.21);
		vienna.setLongitude(16.37);
		RatingTest.Geo.found.add(vienna);
		RateFragment rate = app.openRatingTab();
		Phone.await(() -> rate.country == Country.austria, 5000);
	}

	@Test
	public void wifiBarsLockedUntilProviderTyped() {
		Phone.setWifi(true);
		RateFragment rate = app.openRatingTab();
		rate.selectNetwork(TestSettings.wifi);
		Phone.idle();
		View v = rate.getContentFragment().getView();
		Spinner provider = v.findViewById(R.id.ncqa_rate_wifi_mSpnProv);
		RatingBar price = v.findViewById(R.id.ncqa_rate_wifi_mRbarPrice);
		v.findViewById(R.id.ncqa_rate_wifi_mRbtnWlanPriv).performClick();
		RatingTest.select(provider, provider.getCount() - 1); // the unknown provider: typed instead
		TextView typed = v.findViewById(R.id.ncqa_rate_wifi_mEdtProv);
		assertEquals(View.VISIBLE, typed.getVisibility());
		assertFalse(price.isEnabled());
		typed.setText("Stadtnetz");
		assertTrue(price.isEnabled());
		assertFalse("Submit waits for a bar", v.findViewById(R.id.ncqa_rate_wifi_mBtnReady).isEnabled());
		price.setRating(3);
		assertTrue(v.findViewById(R.id.ncqa_rate_wifi_mBtnReady).isEnabled());
	}

	@Test
	public void cellRatingWithoutServiceShowsMessage() {
		RateFragment rate = app.openRatingTab();
		// The phone loses its network; the monitor's listener (registered with the first test's
		// phone) listens to this one.
		TelephonyMonitor.getInstance().stop();
		TelephonyMonitor.start();
		shadowOf(phone).setNetworkOperator("");
		shadowOf(phone).setNetworkOperatorName("");
		Phone.setMobileData(false);
		ServiceState none = new ServiceState();
		none.setState(ServiceState.STATE_OUT_OF_SERVICE);
		shadowOf(phone).setServiceState(none);
		Phone.idle();

		rate.getContentFragment().getView().findViewById(R.id.ncqa_rate_start_mBtnCell).performClick();
		Phone.idle();
		assertTrue("no service must read as TelephonyState.getSignalStrength() == -1",
				app.shownMessages().contains(RatingTest.text(R.string.NCQA_RATING_NO_CELLULAR_DEVICE_MESSAGE)));
		assertTrue(rate.getContentFragment() instanceof RateStartFragment);
	}
}
