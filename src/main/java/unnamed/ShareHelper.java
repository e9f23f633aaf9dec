/*
 * Builds text for sharing a speed test result and sends it through the system share chooser. share
 * picks either a one-line summary or a long message. The long message has a base section of test
 * values, a cell section from the test's NetworkRecords, a Wi-Fi section when isWifiValid accepts
 * the test's WifiRecord, and a footer. Each public format and join helper turns records into one
 * value, using "-" when there is nothing to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import de.solravik.floq.ui.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

public final class ShareHelper {
    /**
     * Takes longitude first but prints latitude first, with hemisphere letters and four decimals
     * in the default locale. For example, lon 13.4 and lat -33.9 give "S33.9000 E13.4000". Zero
     * counts as N or E.
     */
    public static String formatLatLng(double lon, double lat) { 
        String latStr = "S";
        if (lat >= 0.0D)
            latStr = "N";
        String lonStr = "W";
        if (lon >= 0.0D)
            lonStr = "E";
        return String.format("%s%.4f %s%.4f", latStr, Math.abs(lat), lonStr, Math.abs(lon));
    }

    /**
     * Fills the short message with the settings name and the ping, download and upload, each
     * through its unit formatter.
     */
    private static String buildShortShareText(TestRecord testRecord) {
        DurationFormatter duration_formatter = new DurationFormatter();
        RateFormatter rate_formatter = new RateFormatter();
        return ResourceUtils.getString(R.string.NCQA_UI_TOOLS_SHARE_MSG_SHORT, testRecord.getSettings().getName(), duration_formatter.format(testRecord.getPing()), rate_formatter.format(testRecord.getDownload()), rate_formatter.format(testRecord.getUpload()));
    }

    /**
     * Returns the provider of the first record, or "-" for an empty tuple.
     */
    public static String describeFirstItem(Tuple<NetworkRecord> networkTuple) {
        String str;
        if (networkTuple.isEmpty()) {
            str = "-";
        } else {
            str = ((NetworkRecord) networkTuple.first()).getProvider();
        }
        return str;
    }

    public static void share(Activity activity, TestRecord testRecord, boolean shortMessage) {
        // Sends ACTION_SEND with a plain-text subject and body; the chooser lets the user pick the
        // receiving app.
        Intent local_intent = new Intent("android.intent.action.SEND");
        local_intent.setType("text/plain");
        local_intent.putExtra("android.intent.extra.SUBJECT", ResourceUtils.getString(R.string.NCQA_UI_TOOLS_SHARE_MSG_TIT));
        String share_text;
        if (shortMessage) {
            share_text = buildShortShareText(testRecord);
        } else {
            share_text = buildLongShareText(testRecord);
        }
        local_intent.putExtra("android.intent.extra.TEXT", share_text);
        activity.startActivity(Intent.createChooser(local_intent, ResourceUtils.getString(R.string.NCQA_UI_TOOLS_SHARE_DLG_TIT)));
    }

    public static void share(Fragment fragment, TestRecord testRecord, boolean shortMessage) {
        share(fragment.getActivity(), testRecord, shortMessage);
    }

    /**
     * Accepts a record only when it is non-null, has a non-empty SSID, an IP address other than 0
     * and a minimum level above -160.
     */
    public static boolean isWifiValid(WifiRecord wifiInfo) {
        boolean bool = false;
        if ((wifiInfo != null) && (!IoUtils.isEmpty(wifiInfo.getSsid()))) {
            bool = true;
            if (wifiInfo.getIpAddress() == 0) {
                bool = false;
            } else if (wifiInfo.getLevelMin() <= -160.0F) {
                bool = false;
            }
        }
        return bool;
    }

    /**
     * Same as formatLatLng but always uses US number format and a comma between the parts, e.g.
     * "N52.5000,E13.4000". The decimal point therefore does not depend on the device locale.
     */
    public static String formatLatLngLocalized(double lon, double lat) {
        String latStr = "S";
        if (lat >= 0.0D) {
            latStr = "N";
        }
        String lonStr = "W";
        if (lon >= 0.0D) {
            lonStr = "E";
        }
        return String.format(Locale.US, "%s%.4f,%s%.4f", latStr, Math.abs(lat), lonStr, Math.abs(lon));
    }

    private static String buildLongShareText(TestRecord testRecord) {
        // Sections are separated by blank lines. The Wi-Fi section is left out when isWifiValid
        // rejects the test's record.
        Tuple<NetworkRecord> cell_info = NetworkTable.query(testRecord);
        DateFormat date_formatter = DateFormat.getDateTimeInstance(2, 2);
        DurationFormatter duration_formatter = new DurationFormatter();
        RateFormatter rate_formatter = new RateFormatter();
        StringBuilder sb = new StringBuilder(1000);
        // The base section gets the getB* values, then the plain ping, download and upload, the
        // time, the settings name, the connection label and both coordinate forms.
        sb.append(ResourceUtils.getString(
                R.string.NCQA_UI_TOOLS_SHARE_MSG_CNT01_BASE,
                duration_formatter.format(testRecord.getBPing()),
                rate_formatter.format(testRecord.getBDownload()),
                rate_formatter.format(testRecord.getBUpload()),
                duration_formatter.format(testRecord.getPing()),
                rate_formatter.format(testRecord.getDownload()),
                rate_formatter.format(testRecord.getUpload()),
                date_formatter.format(new Date(testRecord.getTime())),
                testRecord.getSettings().getName(),
                testRecord.getSettings().getConnectionLabel(),
                formatLatLng(testRecord.getLon(), testRecord.getLat()),
                formatLatLngLocalized(testRecord.getLon(), testRecord.getLat())
        )).append('\n').append('\n');

        sb.append(ResourceUtils.getString(
                R.string.NCQA_UI_TOOLS_SHARE_MSG_CNT02_CELL,
                describeFirstItem(cell_info),
                joinNames(cell_info),
                formatAverageLevels(cell_info),
                formatChannelSpan(cell_info),
                joinSortedChannels(cell_info),
                joinSortedLevels(cell_info))).append('\n').append('\n');
        WifiRecord wifi_info = WifiTable.findByTest(testRecord);
        if (isWifiValid(wifi_info)) {
            sb.append(ResourceUtils.getString(
                    R.string.NCQA_UI_TOOLS_SHARE_MSG_CNT03_WIFI,
                    wifi_info.getSsid(),
                    formatIpAddress(wifi_info),
                    formatLevels(wifi_info),
                    formatRanges(wifi_info)
            )).append('\n').append('\n');
        }
        sb.append(ResourceUtils.getString(R.string.NCQA_UI_TOOLS_SHARE_MSG_CNT04_FOOT));
        return sb.toString();
    }

    public static String formatIpAddress(WifiRecord wifiInfo) {
        int ip_address = wifiInfo.getIpAddress();
        return String.format("%d.%d.%d.%d",
                (Object[]) new Integer[]{
                        Integer.valueOf(0xFF & ip_address),
                        Integer.valueOf(0xFF & ip_address >> 8),
                        Integer.valueOf(0xFF & ip_address >> 16),
                        Integer.valueOf(0xFF & ip_address >> 24)});
    }

    public static String joinNames(Tuple<NetworkRecord> tuple) {
        // The TreeSet sorts and removes duplicates, so each technology shows once, e.g. LTE, GSM,
        // LTE gives "GSM, LTE".
        TreeSet names = new TreeSet();
        for (NetworkRecord record : tuple) {
            names.add(record.getTechnology().name());
        }
        String joined = StringUtils.toStringListFromIterable(names).toString();
        // Drops the first and last character of the list text and puts a space after each comma.
        // An empty result gives "-".
        joined = joined.substring(1, joined.length() - 1);
        return IoUtils.isEmpty(joined) ? "-" : joined.replace(",", ", ");
    }

    /**
     * Shows "-" when the maximum is NaN, one value when min equals max, and a min-max pair
     * otherwise.
     */
    public static String formatLevels(WifiRecord wifiInfo) {
        double min = wifiInfo.getLevelMin();
        double max = wifiInfo.getLevelMax();
        String formatted;
        if (Double.isNaN(max)) {
            formatted = "-";
        } else {
            if (min == max) {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, Double.valueOf(min));
            } else {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELL, Double.valueOf(min), Double.valueOf(max));
            }
        }

        return formatted;
    }

    /**
     * Collects the distinct non-negative getCid values in ascending order, e.g. 7, 3, 7, -1 gives
     * "3, 7". None gives "-".
     */
    public static String joinSortedLevels(Tuple<NetworkRecord> tuple) {
        TreeSet levels = new TreeSet();
        for (NetworkRecord record : tuple) {
            if (record.getCid() >= 0) {
                levels.add(Integer.valueOf(record.getCid()));
            }
        }
        String result;
        if (levels.isEmpty()) {
            result = "-";
        } else {
            String joined = StringUtils.toStringListFromIterable(levels).toString().replace(",", ", ");
            result = joined.substring(1, joined.length() - 1);
        }
        return result;

    }

    /**
     * Same three cases as formatLevels, applied to the speed min and max with "Mbps" as the unit
     * argument.
     */
    public static String formatRanges(WifiRecord wifiInfo) {
        double min = wifiInfo.getSpeedMin();
        double max = wifiInfo.getSpeedMax();
        String formatted;
        if (Double.isNaN(max)) {
            formatted = "-";
        } else {
            if (min == max) {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_RANGES, Double.valueOf(min), "Mbps");
            } else {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_RANGEL, Double.valueOf(min), Double.valueOf(max), "Mbps");
            }
        }

        return formatted;
    }

    /**
     * Same as joinSortedLevels, but for the non-negative getLongCid values.
     */
    public static String joinSortedRanges(Tuple<NetworkRecord> tuple) {
        TreeSet ranges = new TreeSet();
        for (NetworkRecord record : tuple) {
            if (record.getLongCid() >= 0) {
                ranges.add(Long.valueOf(record.getLongCid()));
            }
        }
        String result;
        if (ranges.isEmpty()) {
            result = "-";
        } else {
            String joined = StringUtils.toStringListFromIterable(ranges).toString().replace(",", ", ");
            result = joined.substring(1, joined.length() - 1);
        }
        return result;
    }

    /**
     * Distinct non-negative getLac values in ascending order, comma-separated, or "-" when none
     * remain.
     */
    public static String joinSortedChannels(Tuple<NetworkRecord> tuple) {
        TreeSet channels = new TreeSet();
        for (NetworkRecord record : tuple) {
            if (record.getLac() >= 0) {
                channels.add(Integer.valueOf(record.getLac()));
            }
        }
        String list = StringUtils.toStringListFromIterable(channels).toString();
        list = list.substring(1, list.length() - 1);
        return IoUtils.isEmpty(list) ? "-" : list.replace(",", ", ");
    }

    /**
     * Takes the min and max over every record's level. A NaN maximum shows "-", equal values show
     * one level, and anything else shows a range.
     */
    public static String formatAverageLevels(Tuple<NetworkRecord> tuple) {
        DoubleList levels = new DoubleList();
        for (NetworkRecord record : tuple) {
            levels.add(record.getLevel());
        }

        double min = Aggregates.min(levels);
        double max = Aggregates.max(levels);
        String formatted;
        if (Double.isNaN(max)) {
            formatted = "-";
        } else {
            if (min == max) {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELS, Double.valueOf(min));
            } else {
                formatted = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_LEVELL, Double.valueOf(min), Double.valueOf(max));
            }
        }

        return formatted;
    }

    /**
     * Prints the first record's getMcc and getMnc joined by a hyphen, e.g. 262 and 1 give "262-1",
     * or "-" for an empty tuple.
     */
    public static String formatChannelSpan(Tuple<NetworkRecord> tuple) {
        String result;
        if (tuple.isEmpty()) {
            result = "-";
        } else {
            result = String.format("%d-%d", ((NetworkRecord)tuple.first()).getMcc(), ((NetworkRecord)tuple.first()).getMnc());
        }
        return result;
    }

}
