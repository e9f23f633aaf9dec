package unnamed;

import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;

/**
 * Represents a state snapshot.
 */
@SuppressWarnings("PublicField")
public final class ConnectionSnapshot {

    /**
     * The snapshot timestamp in milliseconds.
     */
    private long timestamp;

    /**
     * Connection state.
     */
    private DetailedState detailedState;

    /**
     * Wi-Fi information as per the {@link WifiManager} interface.
     */
    private WifiInfo wifiInfo;

    /**
     * Instantiates a new snapshot.
     *
     * @param wm a Wi-Fi monitor instance to read the entries from.
     */
    ConnectionSnapshot(final WifiMonitor wm) {
        // Snapshots come from WifiMonitor.getSnapshot() or from copy().
        update(wm);
    }

    /**
     * Instantiates a new snapshot.
     *
     * @param src the snapshot from which the data will be copied.
     */
    private ConnectionSnapshot(final ConnectionSnapshot src) {
        copyFrom(src);
    }

    /**
     * Updates the values within this state object.
     *
     * @param wm a Wi-Fi monitor instance to read the entries from.
     */
    private void update(final WifiMonitor wm) {
        final NetworkInfo nwn = wm.getNetworkInfo();

        this.timestamp = System.currentTimeMillis();
        // Missing network info is recorded as IDLE, not as DISCONNECTED.
        this.detailedState = nwn == null ? DetailedState.IDLE : nwn.getDetailedState();
        this.wifiInfo = wm.getWifiManager().getConnectionInfo();
    }

    /**
     * Creates a copy of this state object.
     *
     * @return a copy of this state object.
     */
    public ConnectionSnapshot copy() {
        return new ConnectionSnapshot(this);
    }

    /**
     * Copies the state entries from the source state.
     *
     * @param src the source snapshot from which to copy the values.
     */
    public void copyFrom(final ConnectionSnapshot src) {
        this.timestamp = src.timestamp;
        this.detailedState = src.detailedState;
        // The WifiInfo reference is shared with the source, not cloned.
        this.wifiInfo = src.wifiInfo;
    }

    /**
     * Returns the snapshot timestamp.
     *
     * @return the timestamp.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Checks whether the Wi-Fi properties of this snapshot are the same as those
     * in the given one. These properties include:
     * <ul>
     *     <li>Link speed</li>
     *     <li>Received signal strength indicator (RSSI)</li>
     *     <li>Network ID</li>
     *     <li>IP address</li>
     *     <li>Supplicant state</li>
     *     <li>SSID</li>
     *     <li>BSSID</li>
     *     <li>Detailed state</li>
     * </ul>
     *
     * @param sos the snapshot to compare.
     * @return {@code true} if the Wi-Fi-specific properties in this and the specified state object are
     * the same; {@code false} if there is a difference between any of them.
     */
    public boolean sameWifiAs(final ConnectionSnapshot sos) {
        final boolean result;

        // A snapshot with WifiInfo never equals one without it. Two snapshots without WifiInfo
        // count as equal whatever their detailed state.
        if ((this.wifiInfo == null) != (sos.wifiInfo == null)) {
            result = false;
        } else if (this.wifiInfo == null) {
            result = true;
        } else {
            // The timestamp is ignored. SSID and BSSID comparison tolerates nulls.
            result =
                    this.wifiInfo.getLinkSpeed() == sos.wifiInfo.getLinkSpeed() &&
                            this.wifiInfo.getRssi() == sos.wifiInfo.getRssi() &&
                            this.wifiInfo.getNetworkId() == sos.wifiInfo.getNetworkId() &&
                            this.wifiInfo.getIpAddress() == sos.wifiInfo.getIpAddress() &&
                            this.wifiInfo.getSupplicantState() == sos.wifiInfo.getSupplicantState() &&
                            IoUtils.equalsSafe(this.wifiInfo.getSSID(), sos.wifiInfo.getSSID()) &&
                            IoUtils.equalsSafe(this.wifiInfo.getBSSID(), sos.wifiInfo.getBSSID()) &&
                            this.detailedState == sos.detailedState;
        }

        return result;

    }

    /**
     * Returns the connection state.
     *
     * @return the connection state.
     */
    public DetailedState getDetailedState() {
        return this.detailedState;
    }

    /**
     * Returns Wi-Fi information as per the {@link WifiManager} interface.
     *
     * @return the Wi-Fi information.
     */
    public WifiInfo getWifiInfo() {
        return this.wifiInfo;
    }

    /**
     * Returns the device’s current IP address (local only).
     *
     * @return the IP address.
     */
    public String getIpAddress() {
        // The lowest byte of the integer is printed first. wifiInfo must not be null.
        final int ip = this.wifiInfo.getIpAddress();

        return String.format("%d.%d.%d.%d",
                ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    /**
     * Returns selected information in a human-readable format.
     *
     * @return the refined information object as a string.
     */
    @Override
    public String toString() {
        // wifiInfo must not be null.
        return this.wifiInfo.toString();
    }
}
