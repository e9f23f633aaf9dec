/*
 * Gathers device and network facts for display: public IP details, Wi-Fi and DHCP descriptions,
 * phone and SIM state names, battery level, and summaries of the best stored ping, download and
 * upload tests. loadNetInfo drives the IP lookup through IpInfoTask, which calls back into
 * fetchJson, keyName and fillFields. The three summaries share one pattern. Each reads the best
 * record from TestStore, formats its value with the matching UnitFormatter and adds the test time
 * on a second line. Any failure returns "/".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.solravik.floq.ui.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.List;

import org.json.JSONObject;

public final class NetworkInfoProvider {
    private final String telizeUrl = "http://www.telize.com/geoip";
    private final String dazzlepodUrl = "http://dazzlepod.com/ip/";
    /**
     * Durations go through DurationFormatter and byte counts through RateFormatter. Both return
     * the undefined-value text for zero, negative or NaN input.
     */
    private final UnitFormatter durationFormat = new DurationFormatter();
    private final UnitFormatter rateFormat = new RateFormatter();
    /**
     * Style 2 is DateFormat.MEDIUM for both date and time, in the default locale.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 2);
    /**
     * Maps each IP item to its JSON key in the lookup response; any other item gives null.
     */
    String keyName(NetInfoItem info) { String key = null;
        switch (info) {
            default:
                break;
            case IP_ADRESS:
                key = "ip";
                break;
            case IP_COUNTRY:
                key = "country";
                break;
            case IP_COUNTRY_CODE:
                key = "country_code";
                break;
            case IP_HOSTNAME:
                key = "hostname";
                break;
            case IP_ORG:
                key = "organization";
                break;
        }
        return key;
    }

    /**
     * getResponseMessage sends the request and reads the status line, and a connection failure
     * there propagates unchanged. If reading or parsing the body fails, that error is replaced by
     * an Exception carrying only the status message, e.g. "Not Found". The connection is closed on
     * every path that reaches the try.
     */
    JSONObject fetchJson(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
        String responseMessage = conn.getResponseMessage();
        try {
            return new JSONObject(IoUtils.readAllLines(new BufferedReader(new InputStreamReader(conn.getInputStream())), "NCQAuiToolsNetInfo", null));
        } catch (Throwable ex) {
            throw new Exception(responseMessage);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Sets each requested item's text from the JSON under its key, finding the TextView by its
     * NetInfoItem tag. A null json does nothing. A missing key, missing view or null key throws
     * and is logged, and items after it in the array stay unset.
     */
    void fillFields(View container, JSONObject json, NetInfoItem[] infoTypes) {
        if (json != null) {
            try {
                int i = 0; for (int len = infoTypes.length; i < len; ++i) {
                    NetInfoItem item = infoTypes[i];
                    TextView view = (TextView) container.findViewWithTag(item);
                    String key = keyName(item);
                    String value = json.getString(key);
                    view.setText(value);
                }
            } catch (Exception ex) {
                Logger2.error("NCQAuiToolsNetInfo", IoUtils.describeThrowable(ex));
                Logger2.error("NCQAuiToolsNetInfo", IoUtils.stackTraceToString(ex));
            }
        }
    }

    private void appendIp(StringBuffer buffer, int address) {
        // Writes the int address low byte first, e.g. 0x0100A8C0 gives 192.168.0.1. The 0xFF mask
        // keeps each octet in 0..255.
        buffer.append(0xFF & address).append('.').append(0xFF & address >>> 8).append('.').append(0xFF & address >>> 16).append('.').append(0xFF & address >>> 24);
    }

    /**
     * Returns the first scan result whose SSID equals the connected network's, or null when none
     * matches or the list is empty.
     */
    public ScanResult findScanResult(List<ScanResult> scanResults, ConnectionSnapshot connectionSnapshot) {
        ScanResult result = null;
        for (ScanResult scanResult : scanResults) {
            String scanSsid = scanResult.SSID;
            String connSsid = connectionSnapshot.getWifiInfo().getSSID();
            // WifiInfo.getSSID wraps UTF-8 names in double quotes while scan results do not, so
            // quotes are removed from both sides before comparing.
            scanSsid = scanSsid.replace("\"", "");
            connSsid = connSsid.replace("\"", "");
            boolean matches = TextUtils.equals(scanSsid, connSsid);
            if (matches) {
                result = scanResult;
                break;
            }
        }
        return result;
    }

    public String getPingSummary() {
        StringBuilder sb = new StringBuilder(100);
        String summary;
        try {
            // Any failure here or below, such as no stored test, ends in the catch and the summary
            // "/".
            TestCursor reader = TestStore.findBestPing();
            TestRecord test = TestStore.fromCursor(reader, null);
            reader.close();

            String formattedVal;
            // A stored ping of 0 shows "/" in place of the formatted duration.
            if (test.getPing() == 0) {
                formattedVal = "/";
            } else {
                formattedVal = durationFormat.format(test.getPing());
            }
            final String format = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, formattedVal);

            // The result is the localized average line, a newline, then the test's date and time.
            sb.append(format)
                    .append('\n')
                    .append(dateFormat.format(test.getTime()));
            summary = sb.toString();
        } catch (Throwable ex) {
            summary = "/";
        }
        return summary;
    }

    public String networkTypeName(int type) {
        // Phone types outside the four handled constants also give "NONE".
        String status = "NONE";
        switch (type) {
            case TelephonyManager.PHONE_TYPE_NONE:
                status = "NONE";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                status = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                status = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                status = "SIP";
                break;
        }
        return status;
    }

    public String describeDhcp(DhcpInfo dhcpInfo) {
        StringBuffer buff = new StringBuffer();
        buff.append("ipaddr ");
        appendIp(buff, dhcpInfo.ipAddress);
        buff.append("\ngateway ");
        appendIp(buff, dhcpInfo.gateway);
        buff.append("\nnetmask ");
        appendIp(buff, dhcpInfo.netmask);
        buff.append("\ndns1 ");
        appendIp(buff, dhcpInfo.dns1);
        buff.append("\ndns2 ");
        appendIp(buff, dhcpInfo.dns2);
        buff.append("\nDHCP server ");
        appendIp(buff, dhcpInfo.serverAddress);
        buff.append("\nlease ");
        buff.append(dhcpInfo.leaseDuration);
        buff.append(" seconds");
        return buff.toString();
    }

    /**
     * Returns at once; the lookup runs in IpInfoTask and the views are filled later on the UI
     * thread, only if it succeeds.
     */
    public void loadNetInfo(View container, NetInfoItem... infoTypes) {
        IpInfoTask task = new IpInfoTask(this, container, infoTypes);
        task.execute();
    }

    public String getDownloadSummary() {
        StringBuilder sb = new StringBuilder(100);
        String summary;
        try {
            TestCursor reader = TestStore.findBestDownload();
            TestRecord test = TestStore.fromCursor(reader, null);
            reader.close();

            String formattedVal;
            // Same flow as getPingSummary, with the download byte count formatted by RateFormatter
            // and 0 shown as "/".
            if (test.getDownload() == 0) {
                formattedVal = "/";
            } else {
                formattedVal = rateFormat.format(test.getDownload());
            }
            final String format = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, formattedVal);

            sb.append(format)
                    .append('\n')
                    .append(dateFormat.format(test.getTime()));
            summary = sb.toString();
        } catch (Throwable ex) {
            summary = "/";
        }
        return summary;
    }

    public String simStateName(int state) {
        // SIM states outside the listed constants fall back to "UNKNOWN".
        String status = "UNKNOWN";
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                status = "ABSENT";
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                status = "PIN REQUIRED";
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                status = "PUK REQUIRED";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                status = "NETWORK LOCKED";
                break;
            case TelephonyManager.SIM_STATE_READY:
                status = "READY";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                status = "UNKNOWN";
                break;
        }
        return status;
    }

    public String getUploadSummary() {
        StringBuilder sb = new StringBuilder(100);
        String summary;
        try {
            TestCursor reader = TestStore.findBestUpload();
            TestRecord test = TestStore.fromCursor(reader, null);
            reader.close();

            String formattedVal;
            // Same flow again, for the best upload record.
            if (test.getUpload() == 0) {
                formattedVal = "/";
            } else {
                formattedVal = rateFormat.format(test.getUpload());
            }
            final String format = ResourceUtils.getString(R.string.NCQA_RESULT_DETAILS_ITEM_AVG, formattedVal);

            sb.append(format)
                    .append('\n')
                    .append(dateFormat.format(test.getTime()));
            summary = sb.toString();
        } catch (Throwable ex) {
            summary = "/";
        }
        return summary;
    }

    /**
     * registerReceiver with a null receiver registers nothing and returns the last sticky battery
     * broadcast.
     */
    public float getBatteryLevel() {
        Context context = FloqApplication.getInstance().getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = context.registerReceiver(null, filter);
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Falls back to 50 % when the battery broadcast lacks level or scale.
        float batteryPct = 50f;
        if (level != -1 && scale != -1) {
            // The percentage is level over scale times 100, e.g. 45 of 100 gives 45.0 and 3 of 4
            // gives 75.0.
            batteryPct = ((float) level / (float) scale) * 100.0f;

        }
        return batteryPct;
    }

}
