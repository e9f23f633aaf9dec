package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

/**
 * Represents a snapshot of the device telephony state.
 */
@SuppressWarnings("PublicField")
public final class TelephonyState {
    // General state
    long timestamp = System.currentTimeMillis();

    // Provider
    private String operatorName = "";

    // Network type
    private int networkType = 0;
    /**
     * Derived from networkType in update(); set to unknown for code 0 or any code past the end of
     * NetworkType's constants.
     */
    NetworkType technology = NetworkType.unknown;

    // Network
    private int mcc = 0;
    private int mnc = 0;
    /**
     * -1 means no GSM cell location was available. mcc and mnc use 0 for an unknown operator
     * instead.
     */
    private int lac = -1;
    /**
     * Raw GSM cell ID. On UMTS the upper bits carry the RNC and the lower 16 bits the cell ID;
     * getCellRnc and getCellId split it.
     */
    private int cellInfo = -1;
    int signalStrength = 0;
    private DetailedState detailedState = DetailedState.DISCONNECTED;

    // Call state
    CallState callState = CallState.unknown;
    /**
     * Cleared by update() whenever the call state is unknown or idle.
     */
    String callerId = "";

    // Data state
    private DataActivity dataActivity = DataActivity.none;
    private DataState dataState = DataState.disconnected;

    // Roaming
    private boolean roaming = false;

    /**
     * Instantiates an empty telephony state.
     */
    TelephonyState() {}

    /**
     * Updates all values within this telephony state object.
     *
     * @param mgr    an Android {@link TelephonyManager} instance.
     * @param mgrNet an Android {@link ConnectivityManager} instance.
     */
    final void update(TelephonyManager mgr, ConnectivityManager mgrNet) {
        // Any failure, such as an operator code shorter than three characters or one that is not
        // numeric, is logged and swallowed. Fields assigned before the failure keep their new
        // values and later ones keep their old values.
        try {
            timestamp = System.currentTimeMillis();
            operatorName = mgr.getNetworkOperatorName();
            // The platform code is used as an index into NetworkType, so the order of the enum
            // constants is what ties each code to a technology.
            networkType = mgr.getNetworkType();

            // Get network type
            technology = networkType > 0 && networkType < NetworkType.getConstants().size()
                    ? (NetworkType) NetworkType.getConstants().get(networkType)
                    : NetworkType.unknown;

            // Get network operator
            final String operator = mgr.getNetworkOperator();
            if (IoUtils.isEmpty(operator)) {
                this.mnc = 0;
                this.mcc = 0;
            } else {
                // The first three digits are the MCC and the rest is the MNC, so "26201" gives mcc
                // 262 and mnc 1. Leading zeros of the MNC are lost.
                this.mcc = Integer.parseInt(operator.substring(0, 3));
                this.mnc = Integer.parseInt(operator.substring(3));
            }

            // Get cell state
            final CellLocation cloc = mgr.getCellLocation();
            // Both values are -1 unless the location is a GSM cell location.
            this.lac = CellUtils.getLac(cloc);
            this.cellInfo = CellUtils.getCid(cloc);
            // Caller ID is cleared below for unknown and idle, the states whose ordinals are at or
            // below idle.
            this.callState = CallState.fromCode(mgr.getCallState());
            // The platform codes are used directly as indexes, so the constant order of
            // DataActivity and DataState decides the mapping.
            this.dataActivity = (DataActivity) DataActivity.getConstants().get(mgr.getDataActivity());
            this.dataState = (DataState) DataState.getConstants().get(mgr.getDataState());

            // Filters caller ID
            if (this.callState.ordinal() <= CallState.idle.ordinal())
                this.callerId = "";

            // Get connection state
            final NetworkInfo ni = mgrNet.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // With no mobile network info, the state falls back to DISCONNECTED and not roaming.
            if (ni != null) {
                this.detailedState = ni.getDetailedState();
                this.roaming = mgr.isNetworkRoaming();
            } else {
                this.detailedState = DetailedState.DISCONNECTED;
                this.roaming = false;
            }
        } catch (final Throwable e) {
            Logger2.error("DV_TEL", IoUtils.describeThrowable(e));
        }
    }

    /**
     * Returns a copy of this state instance.
     *
     * @return a copy of this state.
     */
    public TelephonyState copy() {
        // Copies through copyFrom so that the source's monitor is held while reading.
        final TelephonyState copy = new TelephonyState();
        copy.copyFrom(this);

        return copy;
    }

    /**
     * Checks if the specified state is the same as this one.
     *
     * @param other the state to compare.
     * @return {@code true} if the specified state is identical to this one; {@code false} if there is a difference.
     */
    public boolean sameAs(final TelephonyState other) {
        // Compares every field except timestamp, so two snapshots taken at different times can be
        // equal. other must not be null.
        return this.operatorName.equals(other.operatorName) &&
                this.networkType == other.networkType &&
                this.technology.equals(other.technology) &&
                this.mcc == other.mcc &&
                this.mnc == other.mnc &&
                this.lac == other.lac &&
                this.cellInfo == other.cellInfo &&
                this.callState.equals(other.callState) &&
                this.callerId.equals(other.callerId) &&
                this.dataActivity.equals(other.dataActivity) &&
                this.dataState.equals(other.dataState) &&
                this.signalStrength == other.signalStrength &&
                this.detailedState.equals(other.detailedState) &&
                this.roaming == other.roaming;
    }

    /**
     * Returns the timestamp of this state.
     *
     * @return the timestamp (Unix epoch time milliseconds) of this state.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Copies telephony state values from the source object.
     *
     * @param src the source object.
     */
    // Source-based synchronization
    public void copyFrom(final TelephonyState src) {
        // Only the source is locked. A consistent copy depends on writers of src holding the same
        // monitor.
        synchronized (src) {
            this.timestamp = src.timestamp;
            this.operatorName = src.operatorName;
            this.networkType = src.networkType;
            this.technology = src.technology;
            this.mcc = src.mcc;
            this.mnc = src.mnc;
            this.lac = src.lac;
            this.cellInfo = src.cellInfo;
            this.callState = src.callState;
            this.callerId = src.callerId;
            this.dataActivity = src.dataActivity;
            this.dataState = src.dataState;
            this.signalStrength = src.signalStrength;
            this.detailedState = src.detailedState;
            this.roaming = src.roaming;
        }
    }

    /**
     * Returns the name of the operator to which the device is currently connected.
     *
     * @return the operator name or an empty string if there is no operator available.
     */
    public String getOperatorName() {
        return this.operatorName;
    }

    /**
     * Returns the numeric network type ID.
     *
     * @return the network type ID.
     */
    public int getNetworkType() {
        return this.networkType;
    }

    /**
     * Returns the network technology of the current connection.
     *
     * @return the network technology.
     */
    public NetworkType getTechnology() {
        return this.technology;
    }

    /**
     * Returns the Mobile Country Code (MCC) as specified in ITU-T E.212.
     *
     * @return a three-digit integer consisting of the MCC or <tt>0</tt> if it is unknown.
     */
    public int getMcc() {
        return this.mcc;
    }

    /**
     * Returns the Mobile Network Code (MNC) as specified in ITU-T E.212.
     *
     * @return an integer consisting of the MNC or <tt>0</tt> if it is unknown.
     */
    public int getMnc() {
        return this.mnc;
    }

    /**
     * Returns the current call state.
     *
     * @return the call state.
     */
    public CallState getCallState() {
        return this.callState;
    }

    /**
     * Returns the current data activity state.
     *
     * @return the data activity state.
     */
    public DataActivity getDataActivity() {
        return this.dataActivity;
    }

    /**
     * Returns the current data connection state.
     *
     * @return the data connection state.
     */
    public DataState getDataState() {
        return this.dataState;
    }

    /**
     * Returns the signal strength of the current connection.
     *
     * @return the signal strength or <tt>0</tt> if no data is available.
     */
    public int getSignalStrength() {
        return this.signalStrength;
    }

    //----------------------------------------------------------------------------------------------
    // Network identification
    //----------------------------------------------------------------------------------------------

    /**
     * Returns the current location area code (LAC).
     *
     * @return the LAC.
     */
    public int getLac() {
        return this.lac;
    }

    /**
     * Returns the current cell ID.
     *
     * @return the cell ID.
     */
    public int getCellId() {
        // Keeps the low 16 bits; for example, raw 0x00A10003 gives cell ID 3.
        return this.cellInfo & 0x0000FFFF;
    }

    /**
     * Returns the RNC ID assigned to the current cell.
     *
     * @return the UMTS RNC ID.
     */
    public int getCellRnc() {
        // Arithmetic shift; raw 0x00A10003 gives RNC 0xA1 (161), and a raw value of -1 gives -1.
        return this.cellInfo >> 16;
    }

    /**
     * Returns the raw cell ID or the composite integer
     * containing the RNC and cell ID if the device operates
     * on UMTS.
     *
     * @return the raw cell data.
     */
    public int getCellRaw() {
        return this.cellInfo;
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
     * Returns a human-readable representation of this state object.
     *
     * @return a string describing the telephony state.
     */
    @Override
    public String toString() {
        // Separator placed between entries of the dump.
        final String NL = ",\n ";
        final String ME = "DV_TEL";
        final StringBuilder sb = new StringBuilder(1000);
        sb.append(ME)
                .append("-State=\n(")
                .append("Prov=").append(this.operatorName)
                .append(NL).append("Tech=").append(this.networkType).append('-').append(this.technology)
                .append(NL).append("OPER=").append(this.mcc).append('-').append(this.mnc)
                .append(NL).append("CELL=").append(this.lac).append('-').append(this.cellInfo)
                .append(NL).append("SIGN=").append(this.signalStrength)
                .append(NL).append("NETW=").append(this.detailedState)
                .append(NL).append("CALL=").append(this.callState).append('-').append(this.callerId)
                .append(NL).append("DATA=").append(this.dataActivity).append('-').append(this.dataState)
                .append(NL).append("ROAM=").append(this.roaming)
                .append('\n').append(')');

        return sb.toString();
    }
}
