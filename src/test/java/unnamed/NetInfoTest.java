package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Collections;

import de.solravik.floq.ui.R;
import fxa.std.ui.act.FXAuiActSimpleFragment;

/** Net info screen (drawer NetInfo): best results, external IP, device, cell and wifi rows. */
@RunWith(RobolectricTestRunner.class)
public class NetInfoTest {

	private FXAuiActSimpleFragment screen;

	/** A finished test row as TestStore.insert(…, summary) writes it; rates in bytes/s. */
	private static void storeTest(long time, float ping, float download, float upload) {
		RowBuilder row = TestStore.getInstance().newRecord();
		TestStore.time.writeDateTime(row, time);
		TestStore.testTime.writeDateTime(row, time + 20000);
		TestStore.lon.writeFloat(row, 13.4f);
		TestStore.lat.writeFloat(row, 52.5f);
		TestStore.network.writeInt(row, TestSettings.cellular.ordinal());
		TestStore.place.writeInt(row, PlaceType.unspec.ordinal());
		TestStore.user.writeBoolean(row, true);
		TestStore.ping.writeFloat(row, ping);
		TestStore.download.writeFloat(row, download);
		TestStore.upload.writeFloat(row, upload);
		TestStore.getInstance().insert(LocalDatabase.open().getDatabase(), row);
	}

	/** Wifi connected to "floq-lab" (with or without a scan result for it). */
	private static WifiInfo connectWifi(boolean scanned) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("floq-lab");
		shadowOf(info).setBSSID("02:00:00:00:01:00");
		shadowOf(info).setMacAddress("02:00:00:00:02:00");
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 0, 23}));
		shadowOf(info).setRssi(-55);
		shadowOf(info).setLinkSpeed(72);
		shadowOf(wm).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 23 << 24 | 10;
		dhcp.gateway = 1 << 24 | 10;
		dhcp.leaseDuration = 3600;
		shadowOf(wm).setDhcpInfo(dhcp);
		shadowOf(wm).setScanResults(!scanned ? Collections.emptyList() : Collections.singletonList(ShadowScanResult
				.newInstance("floq-lab", "02:00:00:00:01:00", "[WPA2-PSK-CCMP][ESS]", -55, 2437)));
		return info;
	}

	private String row(NetInfoItem item) {
		return ((TextView) screen.findViewById(R.id.ncqa_pnl_net_info_mLayCont).findViewWithTag(item)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		Phone.server();
		// the database is a static singleton: start from no stored tests
		LocalDatabase.open().getDatabase().delete(TestStore.getInstance().tableName(), null, null);
	}

	@After
	public void close() {
		FeedbackTest.closeAll();
	}

	private void open() {
		screen = FeedbackTest.openFromDrawer(R.string.NCQA_HOME_MENU_NETINFO).get();
	}

	@Test
	public void showsBestResultsIpDeviceCellAndWifiAndExplainsRows() throws Exception {
		connectWifi(true);
		long first = System.currentTimeMillis() - 3600000, second = first + 60000;
		storeTest(first, 40f, 250000f, 100000f);
		storeTest(second, 25f, 125000f, 0f);
		// a failed test, stored without results as TestController does after an error
		TestStore.insert(new Location("gps"), PlaceType.unspec, true, TestSettings.cellular, new Exception("timeout"));
		open();
		Phone.await(() -> row(NetInfoItem.IP_COUNTRY_CODE).length() > 0, 10000);

		DateFormat date = DateFormat.getDateTimeInstance(2, 2);
		assertEquals("Avg. 25 ms\n" + date.format(second), row(NetInfoItem.PING));
		assertEquals("Avg. 2.0 Mbit/s\n" + date.format(first), row(NetInfoItem.DOWNLOAD));
		assertEquals("Avg. 800 kbit/s\n" + date.format(first), row(NetInfoItem.UPLOAD));
		assertEquals("127.0.0.1 loopback localhost Local --", row(NetInfoItem.IP_ADRESS) + " " + row(NetInfoItem.IP_ORG)
				+ " " + row(NetInfoItem.IP_HOSTNAME) + " " + row(NetInfoItem.IP_COUNTRY) + " " + row(NetInfoItem.IP_COUNTRY_CODE));
		assertEquals("GSM READY 80 %", row(NetInfoItem.D_TYP) + " " + row(NetInfoItem.SIM_STATE) + " " + row(NetInfoItem.D_BATTERY));
		assertEquals("Telekom.de LTE 262-1", row(NetInfoItem.C_PROV) + " " + row(NetInfoItem.C_TECHN) + " " + row(NetInfoItem.C_MCC));
		assertEquals("yes", row(NetInfoItem.W_STATE));
		assertEquals("\"floq-lab\" 10.0.0.23 -55 dBm 72 Mbps [WPA2-PSK-CCMP][ESS] 2437", row(NetInfoItem.W_SSID) + " "
				+ row(NetInfoItem.W_IP) + " " + row(NetInfoItem.W_LEVEL) + " " + row(NetInfoItem.W_SPEED) + " "
				+ row(NetInfoItem.W_CAP) + " " + row(NetInfoItem.W_FRQ));
		assertTrue(row(NetInfoItem.W_NCONF), row(NetInfoItem.W_NCONF).startsWith("ipaddr 10.0.0.23\ngateway 10.0.0.1\n"));

		// tapping a row's info icon explains it
		View valueView = screen.findViewById(R.id.ncqa_pnl_net_info_mLayCont).findViewWithTag(NetInfoItem.PING);
		((View) valueView.getParent().getParent()).findViewById(R.id.ncqa_net_info_mIcnRight).performClick();
		Phone.idle();
		AlertDialog dialog = (AlertDialog) DialogUtil.getCurrentDialog().getDialog();
		assertTrue(dialog.isShowing());
		assertEquals(screen.getString(R.string.NCQA_NETINFO_TP_PING), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void liveRowsRefreshEverySecondAndMenuRebuildsAll() throws Exception {
		open();
		assertEquals("no", row(NetInfoItem.W_STATE));
		assertNull(screen.findViewById(R.id.ncqa_pnl_net_info_mLayCont).findViewWithTag(NetInfoItem.W_SSID));

		// battery and wifi change: the refresh (first after 2 s) updates and adds the wifi rows
		Phone.battery(55);
		WifiInfo wifi = connectWifi(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("55 %", row(NetInfoItem.D_BATTERY));
		assertEquals("yes", row(NetInfoItem.W_STATE));
		assertEquals("\"floq-lab\" - -", row(NetInfoItem.W_SSID) + " " + row(NetInfoItem.W_CAP) + " " + row(NetInfoItem.W_FRQ));
		shadowOf(wifi).setRssi(-70);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("-70 dBm", row(NetInfoItem.W_LEVEL));
		assertEquals("wifi rows added once", 1, count((ViewGroup) screen.findViewById(R.id.ncqa_pnl_net_info_mLayCont), NetInfoItem.W_SSID));

		// a new stored test shows only after the refresh menu rebuilds the rows
		long time = System.currentTimeMillis();
		storeTest(time, 12f, 1250000f, 250000f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("/", row(NetInfoItem.PING));
		Menu menu = new PopupMenu(screen, screen.findViewById(1)).getMenu();
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertTrue(menu.performIdentifierAction(R.string.NCQA_NETINFO_MENU_REFRESH, 0));
		assertEquals("Avg. 12 ms\n" + DateFormat.getDateTimeInstance(2, 2).format(time), row(NetInfoItem.PING));
		assertEquals(1, count((ViewGroup) screen.findViewById(R.id.ncqa_pnl_net_info_mLayCont), NetInfoItem.W_SSID));
	}

	private static int count(ViewGroup group, Object tag) {
		int n = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			n += tag.equals(v.getTag()) ? 1 : v instanceof ViewGroup ? count((ViewGroup) v, tag) : 0;
		}
		return n;
	}
}
