/*
 * Writes a DEVICE section with the Android release, manufacturer, model and the phone kind's enum
 * name, plus a VENDOR_ID that is always null.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfoSection implements ReportSection {

	@Override
	public void writeTo(DataRecord dr) {
		RecordWriter device = dr.section("DEVICE");
		device.put("OS_VERSION", Build.VERSION.RELEASE);
		device.put("SYSTEM", "Android");
		device.put("MANUFACTURER", Build.MANUFACTURER);
		device.put("MODEL", Build.MODEL);
		device.put("TYPE", CellUtils.getPhoneKind().name());
		// TODO check value:
		device.put("VENDOR_ID", null);
	}

}
