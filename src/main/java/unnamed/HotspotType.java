package unnamed;

import de.solravik.floq.ui.R;

/**
 * Exposes hotspot-related methods.
 */
public enum HotspotType {

    /**
     * Represents a hotspot at a hotel.
     */
    hotel(R.string.NCQA_NETW_WIFI_ENHOTS_HOTEL),

    /**
     * Represents a hotspot at a train station.
     */
    station(R.string.NCQA_NETW_WIFI_ENHOTS_STATION),

    /**
     * Represents a hotspot at an airport.
     */
    airport(R.string.NCQA_NETW_WIFI_ENHOTS_AIRPORT),

    /**
     * Represents a generic public hotspot.
     */
    building(R.string.NCQA_NETW_WIFI_ENHOTS_PUBLIC);

    /**
     * The values of the enumeration.
     */
    private static final Tuple values = Tuple.of(HotspotType.values());

    /**
     * Resource ID of the human-readable representation of this hotspot.
     */
    private final int resId;

    /**
     * Constructs a hotspot type instance with the specified display name.
     *
     * @param resId the ID of the resource containing the human-readable hotspot label.
     */
    private HotspotType(final int resId) {
        // The label is resolved from this ID at each getLabel call.
        this.resId = resId;
    }

    /**
     * Returns the values of the enumeration.
     *
     * @return the values.
     */
    public static Tuple getValues() {
        // Holds the values in declaration order, which is the order their labels appear in the
        // public choices.
        return HotspotType.values;
    }

    /**
     * Returns the human-readable hotspot name, as used by the GUI.
     *
     * @return the gui label.
     */
    public String getLabel() {
        // Resolved on every call, so it follows the current locale. resolveHotspotType matches
        // input against this text.
        return ResourceUtils.getString(this.resId);
    }
}
