package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Method;

/**
 * Provides various cell-related methods.
 */
public final class CellUtils implements SessionListener {

    /**
     * Restrict access to a default constructor.
     */
    private CellUtils() {
    }

    //----------------------------------------------------------------------------------------------
    // Geometry
    //----------------------------------------------------------------------------------------------

    /**
     * Converts a value in degrees (compass angle) to
     * kilometers.
     *
     * @param deg the value in degrees.
     * @return the value in kilometers.
     */
    public static double degreesToKm(final double deg) {
        // Uses 111.12 km per degree; for example, 0.5 degrees gives 55.56 km.
        return deg * 111.12;
    }

    /**
     * Converts a value in degrees (compass angle) to
     * kilometers at the specified latitude in degrees.
     *
     * @param deg the value in degrees.
     * @param lat the latitude in degrees.
     * @return the value in kilometers.
     */
    public static double degreesToKmAtLatitude(final double deg, final double lat) {
        // The factor is π/180 and turns the latitude into radians. A degree shrinks by cos(lat),
        // so at latitude 60 one degree gives 0.5 × 111.12 = 55.56 km.
        return Math.cos(0.017453292519943295 * lat) * 111.12 * deg;
    }

    //----------------------------------------------------------------------------------------------
    // Cell identification
    //----------------------------------------------------------------------------------------------

    /**
     * Returns the LAC IF the specified cell location represents a GSM cell; otherwise,
     * an undefined value will be returned.
     *
     * @param cloc the cell location.
     * @return the LAC if it is available or <tt>-1</tt> otherwise.
     */
    public static int getLac(final CellLocation cloc) {
        // Null and non-GSM locations give -1, as does a GSM LAC of -1. Otherwise the value is
        // masked to 16 bits.
        return (cloc instanceof GsmCellLocation) && (((GsmCellLocation) cloc).getLac() != -1)
                ? ((GsmCellLocation) cloc).getLac() & 0xFFFF
                : -1;
    }

    /**
     * Returns the cellular phone type.
     *
     * @return the phone type.
     */
    public static PhoneKind getPhoneKind() {
        final TelephonyManager tm = TelephonyMonitor.getTelephonyManager();
        // The platform phone type code is used as an index, so PhoneKind's constant order decides
        // the mapping.
        return (PhoneKind) PhoneKind.all().get(tm.getPhoneType());
    }

    /**
     * Returns the cell ID (CID) if the specified cell location represents a GSM cell; otherwise,
     * an undefined value will be returned.
     *
     * @param cloc the cell location.
     * @return the cell ID if it is available or <tt>-1</tt> otherwise.
     */
    public static int getCid(final CellLocation cloc) {
        // Unlike the LAC, the CID is not masked, so the upper bits may carry the RNC.
        return (cloc instanceof GsmCellLocation) && (((GsmCellLocation) cloc).getCid() != -1)
                ? ((GsmCellLocation) cloc).getCid()
                : -1;
    }

    /**
     * Returns whether the network to which the current device is connected is metered.
     *
     * @return {@code true} if the network is metered or <tt>false</tt> otherwise.
     */
    public static boolean isNetworkMetered() {
        boolean result;

        // Level 16 and later ask the platform directly. Earlier versions report whether mobile
        // data is enabled, read via reflection, and any failure yields false.
        if (Build.VERSION.SDK_INT >= 16) {
            // Use the given system API for Jelly Bean and later.
            final ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            result = cm.isActiveNetworkMetered();
        } else {
            // Use a dirty reflection-based "hack".
            try {
                final ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                final Method m = cm.getClass().getMethod("getMobileDataEnabled");
                result = (Boolean) m.invoke(cm);
            } catch (final Exception e) {
                Logger2.warn("DV_TOOLS", e);
                result = false;
            }
        }

        return result;
    }

    //----------------------------------------------------------------------------------------------
    // Position
    //----------------------------------------------------------------------------------------------

    /**
     * Returns whether the current device has a cellular telephone service enabled.
     *
     * @return {@code true} if a cellular service is enabled on the current device;
     * {@code false} otherwise.
     */
    public static boolean hasCellularService() {
        final boolean result;

        // Only an active cellular connection with an unknown network type gives false. Wi-Fi, none
        // and any other kind give true.
        switch (getActiveNetworkKind()) {
            case wifi:
                result = true;
                break;

            case none:
                result = true;
                break;

            case cellular:
                final TelephonyManager tmgr = TelephonyMonitor.getTelephonyManager();
                result = tmgr.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN;
                break;

            default:
                result = true;
        }

        return result;
    }

    /**
     * Checks if this device is connected to or in range of a cellular network.
     *
     * @return {@code true} if this device is connected to a network, {@code false} if not.
     */
    public static boolean isConnected() {
        final boolean result;

        // Either Wi-Fi or cellular counts as connected. The default branch asserts because every
        // kind is listed above.
        switch (getActiveNetworkKind()) {
            case wifi:
            case cellular:
                result = true;
                break;

            case none:
                result = false;
                break;

            default:
                assert false;
                result = false;
        }

        return result;
    }

    /**
     * Determines whether the device is currently using Wi-Fi or a cellular connection. If Wi-Fi is
     * not available, cell signals will be used instead.
     *
     * @return the kind of the active connection.
     */
    public static TestSettings getActiveNetworkKind() {
        final TestSettings result;

        // A connected mobile data state wins even when Wi-Fi is also connected. Wi-Fi is consulted
        // only otherwise, and its network info must not be null.
        if (TelephonyMonitor.getTelephonyManager().getDataState() == TelephonyManager.DATA_CONNECTED) {
            result = TestSettings.cellular;
        } else {
            final NetworkInfo info = WifiMonitor.getInstance().getNetworkInfo();

            switch (info.getDetailedState()) {
                case CONNECTED:
                    result = TestSettings.wifi;
                    break;

                default:
                    result = TestSettings.none;
            }
        }

        return result;
    }
}
