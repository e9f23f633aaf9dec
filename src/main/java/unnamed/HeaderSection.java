/*
 * Writes the HEADER section of a measurement record: app version, measurement time, SIM operator
 * data, the time zone as a signed hh:mm offset, contract values, the place ordinal, an optional
 * user flag and the extras. Extras live in one static sorted map shared by every instance. They
 * are written in key order, and nothing in this class removes them.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Includes the header of the measurement
 */
public class HeaderSection implements Uploadable, ReportSection {

	private static final Map extras = new TreeMap();

	private final PlaceType place;

	private final Boolean userFlag;

	private final long time;

	public HeaderSection(PlaceType place, Boolean userFlag, long time) {
		// The assert runs only when assertions are enabled; otherwise a zero time is accepted.
		assert time != 0;
		this.place = place;
		this.userFlag = userFlag;
		this.time = time;
	}

	private static void addExtras(RecordWriter writer) {
		for (String key : (Set<String>) extras.keySet()) {
			writer.put(key, (String) extras.get(key));
		}
	}

	public static void putExtra(String key, String value) {
		extras.put(key, value);
	}

	public final long getTime() {
		return time;
	}

	@Override
	public final void writeTo(DataRecord dr) {
		RecordWriter header = dr.section("HEADER");
		long timeInMillis = System.currentTimeMillis();
		// The offset is taken at write time, not at time. Example: 19,800,000 ms is 330 minutes,
		// written as "05:30"; -330 minutes as "-05:30".
		int offsetMillis = new GregorianCalendar().getTimeZone().getOffset(timeInMillis);
		// Integer division truncates toward zero, so any seconds in the offset are dropped.
		int minsFromGmt = offsetMillis / (1000 * 60);
		OperatorRegistry ops = OperatorRegistry.getInstance();
		final UserPreferences userPrefs = UserPreferences.getInstance();
		header.put("APP_VERSION", BaseApplication.getVersionInfo().toString());
		header.put("TIME", time);
		header.put("SIM_MCC", ops.getSimMcc());
		header.put("SIM_MNC", ops.getSimMnc());
		header.put("SIM_SPN", TelephonyMonitor.getTelephonyManager().getSimOperatorName());
		header.put("TIMEZONE", (minsFromGmt < 0 ? "-" : "") + String.format("%02d:%02d", Math.abs(minsFromGmt) / 60, Math.abs(minsFromGmt) % 60));
		// TODO check values:
		header.put("CONTRACT_SPEED", userPrefs.getContSpeed());
		header.put("CONTRACT_VOLUME", userPrefs.getContVolume());
		// A missing place is written as the ordinal of PlaceType.unspec.
		if (place == null)
			header.put("PLACE", PlaceType.unspec.ordinal());
		else
			header.put("PLACE", place.ordinal());
		// USER_FLAG is left out entirely when the flag is null.
		if (userFlag != null)
			header.put("USER_FLAG", userFlag.booleanValue());
		addExtras(header);
	}

}
