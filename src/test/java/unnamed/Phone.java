package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Test support: plays the phone (SIM, mobile data, battery, GPS fix) through Robolectric's shadows
 * and points the app's server settings at the local stand-in server.
 */
public final class Phone {
	private static StandInServer server;

	private Phone() {
	}

	/** A German SIM with mobile data connected over LTE, a charged battery and GPS on. */
	public static Application setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
		newProcess(app);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator("26201");
		shadowOf(tm).setSimOperatorName("Telekom.de");
		shadowOf(tm).setNetworkOperator("26201");
		shadowOf(tm).setNetworkOperatorName("Telekom.de");
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		ServiceState inService = new ServiceState();
		inService.setState(ServiceState.STATE_IN_SERVICE);
		shadowOf(tm).setServiceState(inService);
		setMobileData(true);
		battery(80);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		return app;
	}

	/**
	 * Robolectric gives every test a new Application, but the app keeps the first one as its
	 * process-wide instance (BaseApplication) and its monitors stay registered with that one's
	 * services: both are pointed at this test's application, as in a new process. The screens of
	 * earlier tests are never destroyed, so their test listeners are dropped.
	 */
	private static void newProcess(Application app) {
		try {
			java.lang.reflect.Field instance = BaseApplication.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, app);
			BaseApplication.getAppDir();
			java.lang.reflect.Field listeners = TestController.class.getDeclaredField("listeners");
			listeners.setAccessible(true);
			((TypedArrayList<?>) listeners.get(TestController.getInstance())).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		LocationTracker.getInstance().stop();
		LocationTracker.getInstance().resume();
		TelephonyMonitor.getInstance().stop();
		TelephonyMonitor.getInstance().resume();
		// the database connection too: reopened on this test's (empty) database file
		LocalDatabase.open().close();
	}

	/** Mobile data on (LTE, connected) or off (no data connection). */
	public static void setMobileData(boolean on) {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDataState(on ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
		shadowOf(tm).setNetworkType(on ? TelephonyManager.NETWORK_TYPE_LTE : TelephonyManager.NETWORK_TYPE_UNKNOWN);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true,
				on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// setActiveNetworkInfo(null) forgets every network (a phone still knows its Wi-Fi), so the
		// networks are set after it.
		shadowOf(cm).setActiveNetworkInfo(on ? info : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
		if (wifi != null) {
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		}
	}

	/**
	 * Wi-Fi connected or not. The app counts a connected mobile data state first, so a Wi-Fi
	 * connection only becomes the active network with mobile data off.
	 */
	public static void setWifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		if (on) {
			setMobileData(false);
			shadowOf(cm).setActiveNetworkInfo(info);
		} else if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
			shadowOf(cm).setActiveNetworkInfo(null);
		}
	}

	/** The sticky battery broadcast that BatteryGate and the net-info screen read. */
	public static void battery(int percent) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, percent);
		intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
	}

	/** A GPS fix at the given point, delivered as the location manager does. */
	public static Location fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setAccuracy(5f);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(location);
		idle();
		return location;
	}

	/**
	 * No real fix yet, as on a fresh app start: clears the fix that the location tracker (a
	 * singleton) keeps from earlier tests.
	 */
	public static void noFix() throws Exception {
		java.lang.reflect.Field realFix = LocationTracker.class.getDeclaredField("realFix");
		realFix.setAccessible(true);
		realFix.setBoolean(LocationTracker.getInstance(), false);
	}

	/** The stand-in server (started once) with the engine's settings pointed at it. */
	public static StandInServer server() throws Exception {
		if (server == null) {
			server = new StandInServer().start();
		}
		Settings settings = TestController.getDataStore().getSettings();
		settings.cfgUrl.parse(server.getConfigUrl(false));
		settings.movedUrl.parse(server.getRecordUploadUrl(false));
		settings.preloadUrl.parse(server.getPreloadUrl());
		settings.ipUrl.parse(server.getHttpBaseUrl() + "/geoip");
		settings.ipInfoUrl.parse(server.getHttpBaseUrl() + "/ip/");
		return server;
	}

	/** Runs what is posted to the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main thread until the condition holds, for work done on the app's own threads. */
	public static void await(Callable<Boolean> condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + timeoutMs + " ms");
			}
			idle();
			Thread.sleep(20);
		}
		idle();
	}
}
