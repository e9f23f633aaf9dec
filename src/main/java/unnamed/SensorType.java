package unnamed;

/**
 * Kind of sensor data a SensorLogger records. Starting a logger with no type records all of them.
 */
public enum SensorType {

    /**
     * Position fixes from the LocationTracker.
     */
    POSITION,

    /**
     * Cell and telephony states from the TelephonyMonitor.
     */
    NETWORK,

    /**
     * Wi-Fi snapshots from the WifiMonitor.
     */
    WIFI
}
