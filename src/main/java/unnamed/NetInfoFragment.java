/*
 * Builds a list of measurement, external IP, device, cell and wifi rows inside one container and
 * keeps a few of them current on a timer. onCreateView inflates the root, finds the container and
 * calls populate, which clears it and re-adds every header and row. Each value TextView is tagged
 * with its NetInfoItem, so updateValues can find it again with findViewWithTag. A Handler posts
 * NetInfoRefreshRunnable, whose run calls refreshPeriodically, and that method reposts itself
 * after 1000 ms. onResume starts this loop, onPause stops it, and the refresh menu item rebuilds
 * the whole list through restartRefresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solravik.floq.ui.R;

public class NetInfoFragment extends SimpleFragment {
	
	private MenuItem refreshItem;
	/**
	 * Set in onCreateView; addHeader and addInfoRow inflate with it, so no row can be built before
	 * onCreateView runs.
	 */
	private LayoutInflater inflater;
	
	private View rootView;
	/**
	 * True once the wifi detail rows are in the container; populate resets it, so those rows are
	 * added at most once per rebuild.
	 */
	private boolean wifiInfoAdded;
	private LinearLayout container;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so the
	 * refresh runnable runs on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * The same instance is always posted and removed, so removeCallbacks cancels whichever refresh
	 * is pending.
	 */
	private final Runnable refreshRunnable = new NetInfoRefreshRunnable(this);
	private final NetworkInfoProvider provider = new NetworkInfoProvider();



	/**
	 * Picks the yes or no label for the flag and lowercases it, so true shows the yes label in
	 * lowercase.
	 */
	private String getConnectionText(final boolean connected) {
		return this.getString(connected ? DialogUtil.yesLabel : DialogUtil.noLabel).toLowerCase();
	}
	
	private void addHeader(final int titleResId) {
		// The header layout is inflated without a parent, and the header TextView found inside it
		// is the view added to the container.
		final TextView txtHeader = (TextView)inflater.inflate(R.layout.ncqa_res_frgmt_detail_header, null)
				.findViewById(R.id.ncqa_res_detail_mTxtHeader);
		txtHeader.setText(titleResId);
		container.addView(txtHeader);
	}

	private void addInfoRow(final int visibility, final Drawable rightIcon, final NetInfoItem info, final CharSequence txt) {
		final View row = inflater.inflate(R.layout.ncqa_pnl_frgmt_net_info_item, null);
		final TextView txtTitle = (TextView)row.findViewById(R.id.ncqa_net_info_mTxtTitle);
		final TextView txtValue = (TextView)row.findViewById(R.id.ncqa_net_info_mTxtValue);
		final ImageView icoRight = (ImageView)row.findViewById(R.id.ncqa_net_info_mIcnRight);
		txtTitle.setText(info.title);
		txtValue.setText(txt);
		// The tag is the lookup key for updateValues, which finds this value view again with
		// findViewWithTag.
		txtValue.setTag(info);
		// Every caller passes View.INVISIBLE, so a row without an icon keeps the icon's space
		// empty. A row with an icon opens the item's info dialog when the icon is clicked.
		if (rightIcon == null) {
			icoRight.setVisibility(visibility);
		} else {
			icoRight.setImageDrawable(rightIcon);
			icoRight.setOnClickListener(new InfoItemAction(this, info));
		}
		container.addView(row);
	}

	// The wifi rows are only added once while connected
	private void addWifiInfo(final ConnectionSnapshot snap) {
		// Does nothing while wifi is disconnected or while the rows already exist. The flag is set
		// only after all the rows have been added.
		if (WifiMonitor.getInstance().getNetworkInfo().isConnected() && !wifiInfoAdded) {
			final WifiManager wifiManager = WifiMonitor.getInstance().getWifiManager();
			addRow(NetInfoItem.W_SSID, snap.getWifiInfo().getSSID());
			addRow(NetInfoItem.W_BSSID, snap.getWifiInfo().getBSSID());
			addRow(NetInfoItem.W_MAC, snap.getWifiInfo().getMacAddress());
			addRow(NetInfoItem.W_IP, snap.getIpAddress());
			// Level comes from the RSSI cast to float, and speed from the link speed with "Mbps",
			// both passed through format resources.
			addRow(NetInfoItem.W_LEVEL, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, (float) snap.getWifiInfo().getRssi()));
			addRow(NetInfoItem.W_SPEED, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_RANGES, (float) snap.getWifiInfo().getLinkSpeed(), "Mbps"));
			// When no scan result matches the snapshot, the capabilities and frequency rows show
			// "-".
			final ScanResult scanResult = provider.findScanResult(wifiManager.getScanResults(), snap);
			addRow(NetInfoItem.W_CAP, (scanResult == null) ? "-" : scanResult.capabilities);
			addRow(NetInfoItem.W_FRQ, (scanResult == null) ? "-" : String.valueOf(scanResult.frequency));
			addRow(NetInfoItem.W_NCONF, provider.describeDhcp(wifiManager.getDhcpInfo()));
			wifiInfoAdded = true;
		}
	}
	
	private void addRow(final NetInfoItem info, final CharSequence txt) {
		// Each row added this way gets the standard info icon, so its tooltip dialog can be
		// opened.
		addInfoRow(View.INVISIBLE, ResourceUtils.getDrawable(R.drawable.ncqa_icn_net_info_tp), info, txt);
	}
	
	private void addEmptyRow(final NetInfoItem info) {
		// The value starts as the empty string.
		addInfoRow(View.INVISIBLE, ResourceUtils.getDrawable(R.drawable.ncqa_icn_net_info_tp), info, "");
	}
	
	private void addRowWithIcon(final NetInfoItem info, final CharSequence txt, final Drawable rightIcon) {
		// Every caller passes null here, so the icon is hidden and gets no click action.
		addInfoRow(View.INVISIBLE, rightIcon, info, txt);
	}
	
	private void setTextIfChanged(final TextView txt, final String content) {
		// Skips setText when the shown text already equals the new content, so the periodic
		// refresh does not reset unchanged views.
		if (!txt.getText().toString().equals(content)) {
			txt.setText(content);
		}
	}
	
	private void findContainer () {
		container = (LinearLayout)rootView.findViewById(R.id.ncqa_pnl_net_info_mLayCont);
	}
	
	private void populate() {
		container.removeAllViews();
		// Cleared before the wifi section is rebuilt, so the wifi detail rows are added again when
		// wifi is connected.
		wifiInfoAdded = false;
		addHeader(R.string.NCQA_NETINFO_TOP_VALUE_TITLE);
		addRow(NetInfoItem.PING, provider.getPingSummary());
		addRow(NetInfoItem.DOWNLOAD, provider.getDownloadSummary());
		addRow(NetInfoItem.UPLOAD, provider.getUploadSummary());
		addHeader(R.string.NCQA_NETINFO_EXTERNE_IP_TITLE);
		addEmptyRow(NetInfoItem.IP_ADRESS);
		addEmptyRow(NetInfoItem.IP_ORG);
		addEmptyRow(NetInfoItem.IP_HOSTNAME);
		addRowWithIcon(NetInfoItem.IP_COUNTRY, null, null);
		addRowWithIcon(NetInfoItem.IP_COUNTRY_CODE, null, null);
		// Called after the five external IP rows are in the container, and receives the container
		// together with their item keys.
		provider.loadNetInfo(container, NetInfoItem.IP_ADRESS, NetInfoItem.IP_ORG,
				NetInfoItem.IP_HOSTNAME, NetInfoItem.IP_COUNTRY,
				NetInfoItem.IP_COUNTRY_CODE);
		addDeviceInfo();
		addWifiSection();
	}

	private void addDeviceInfo() {
		final TelephonyState phone = TelephonyMonitor.getInstance().getState();
		final TelephonyManager manager = TelephonyMonitor.getTelephonyManager();
		addHeader(R.string.NCQA_NETINFO_DEVICE_TITLE);
		addRow(NetInfoItem.D_TYP, provider.networkTypeName(manager.getPhoneType()));
		addRow(NetInfoItem.D_IMEI, manager.getDeviceId());
		addRowWithIcon(NetInfoItem.D_MANU, Build.MANUFACTURER, null);
		addRowWithIcon(NetInfoItem.D_MODELL, Build.MODEL, null);
		addRow(NetInfoItem.SIM_STATE, provider.simStateName(manager.getSimState()));
		addRow(NetInfoItem.D_SUBID, manager.getSubscriberId());
		// The battery level is rounded to a whole percent, so 57.6 shows as "58 %".
		addRowWithIcon(NetInfoItem.D_BATTERY,
				Math.round(provider.getBatteryLevel()) + " %", null);
		addHeader(R.string.NCQA_RESULT_DETAILS_DATA_CELL00_TXT);
		addRow(NetInfoItem.C_PROV, phone.getOperatorName());
		addRow(NetInfoItem.C_TECHN, phone.getTechnology().toString());
		addRow(NetInfoItem.C_NR, manager.getLine1Number());
		addRow(NetInfoItem.SIM_NR, manager.getSimSerialNumber());
		addRow(NetInfoItem.C_LEVEL, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, (float) phone.getSignalStrength()));
		// MCC and MNC are joined with a dash, so 262 and 1 give "262-1".
		addRow(NetInfoItem.C_MCC, String.format("%d-%d", phone.getMcc(), phone.getMnc()));
		addRow(NetInfoItem.C_OPERATOR, manager.getSimOperatorName());
		addRow(NetInfoItem.C_COUNTRY, manager.getSimCountryIso());
		addRow(NetInfoItem.C_LAC, String.valueOf(phone.getLac()));
		// Cell id is followed by the raw value in parentheses, for example "1234 (5678)".
		addRow(NetInfoItem.C_CID, String.format("%d (%d)", phone.getCellId(), phone.getCellRaw()));
	}
	
	private void addWifiSection() {
		final ConnectionSnapshot stat = WifiMonitor.getInstance().getSnapshot();
		addHeader(R.string.NCQA_RESULT_DETAILS_DATA_WIFI00_TXT);
		// The connection state row is always added. addWifiInfo adds the detail rows only when
		// wifi is connected.
		addRow(NetInfoItem.W_STATE, getConnectionText(WifiMonitor.getInstance().getNetworkInfo() .isConnected()));
		addWifiInfo(stat);
	}
	
	/**
	 * Cancels any pending refresh, rebuilds every row, then schedules the next refresh after 2000
	 * ms. The postDelayed result, true when the post was queued, becomes the menu click's return
	 * value.
	 */
	final boolean restartRefresh() {
		handler.removeCallbacks(refreshRunnable);
		populate();
		return handler.postDelayed(refreshRunnable, 2000);
	}
	
	/**
	 * Each run reposts the same runnable, which forms a 1000 ms loop until onPause or
	 * restartRefresh removes it.
	 */
	final void refreshPeriodically() {
		updateValues();
		handler.postDelayed(refreshRunnable, 1000);
	}
	
	private void updateValues() {
		final TelephonyState phone = TelephonyMonitor.getInstance().getState();
		final ConnectionSnapshot status = WifiMonitor.getInstance().getSnapshot();
		TextView txt;
		txt = (TextView)container.findViewWithTag(NetInfoItem.D_BATTERY);
		setTextIfChanged(txt,Math.round(provider.getBatteryLevel()) + " %");
		txt = (TextView)container.findViewWithTag(NetInfoItem.C_LEVEL);
		setTextIfChanged(txt, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, (float) phone.getSignalStrength()));
		txt = (TextView)container.findViewWithTag(NetInfoItem.W_STATE);
		final boolean connected = WifiMonitor.getInstance().getNetworkInfo().isConnected();
		setTextIfChanged(txt, getConnectionText(connected));
		// On disconnect the detail rows stay, showing their last values, because only populate
		// clears the container.
		if(connected) {
			// addWifiInfo runs before the W_LEVEL and W_SPEED lookups, so rows created when wifi
			// first connects exist before they are searched for.
			addWifiInfo(status);
			txt = (TextView)container.findViewWithTag(NetInfoItem.W_LEVEL);
			setTextIfChanged(txt, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, (float) status.getWifiInfo().getRssi()));
			txt = (TextView)container.findViewWithTag(NetInfoItem.W_SPEED);
			setTextIfChanged(txt, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_RANGES, (float) status.getWifiInfo().getLinkSpeed(), "Mbps"));
		}
	}



	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so that onCreateOptionsMenu is called and the refresh item is added.
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.NCQA_NETINFO_TOP_BAR_TITLE);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		refreshItem = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_NETINFO_MENU_REFRESH, ResourceUtils.getDrawable(R.drawable.ncqa_icn_mnu_sync));
		refreshItem.setOnMenuItemClickListener(new RefreshMenuListener(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// populate runs here, so every tagged row exists before the first timed refresh looks it
		// up.
		this.inflater = inflater;
		rootView = this.inflater.inflate(R.layout.ncqa_pnl_frgmt_net_info, null);
		findContainer();
		populate();
		return rootView;
	}

	@Override
	public void onPause() {
		// Removing the pending runnable stops all updates while paused. The loop only continues by
		// reposting itself.
		handler.removeCallbacks(refreshRunnable);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The first timed refresh comes 2000 ms after resume, and the values shown before then
		// come from the last populate.
		handler.postDelayed(refreshRunnable, 2000);
	}

}
