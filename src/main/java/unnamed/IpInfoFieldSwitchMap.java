/*
 * Fills a lookup from the ordinals of five address-info constants to case numbers 1 to 5.
 */
package unnamed;

// Case indexes of the NetInfoItem constants, used when switching over them
class IpInfoFieldSwitchMap {

	/**
	 * The array is sized by the number of constants, so every ordinal has a slot. Any ordinal not
	 * set below keeps 0.
	 */
	static final int[] fieldIndex = new int[NetInfoItem.values().length];

	static {
		// Each entry has its own try block, so a NoSuchFieldError for one constant skips only that
		// entry.
		try {
			fieldIndex[NetInfoItem.IP_ADRESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldIndex[NetInfoItem.IP_COUNTRY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldIndex[NetInfoItem.IP_COUNTRY_CODE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldIndex[NetInfoItem.IP_HOSTNAME.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			fieldIndex[NetInfoItem.IP_ORG.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}
