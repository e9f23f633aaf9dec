package unnamed;

/**
 * Describes available cellular network technologies.
 */
public enum NetworkType {
    /**
     * Unknown network technology.
     */
    unknown,

    /**
     * Former standard cellular mobile technology.
     */
    GPRS,

    /**
     * Mobile communication standard (also called Enhanced GPRS
     * as an upgrade of GPRS).
     */
    EDGE,

    /**
     * Core Third Generation (3G) cellular mobile technology.
     */
    UMTS,

    /**
     * Code Division Multiple Access (CDMA).
     */
    CDMA,

    /**
     * Evolution-Data Optimized (1xEV-DO or simply EV-DO).
     */
    EVDO_0,

    /**
     * Evolution-Data Optimized Revision A (1xEV-DO/A)
     */
    EVDO_A,

    /**
     * One Times Radio Transmission Technology (1xRTTx1)
     */
    RTTx1,

    /**
     * High Speed Downlink Packet Access (HSDPA)
     */
    HSDPA,

    /**
     * High Speed Uplink Packet Access (HSUPA)
     */
    HSUPA,

    /**
     * High Speed Packet Access (HSPA)
     */
    HSPA,

    /**
     * Originally known as Mobile Radio.
     */
    iDen,

    /**
     * Evolution-Data Optimized Revision B (1xEV-DO/B).
     */
    EVDO_B,

    /**
     * Long Term Evolution (LTE).
     */
    LTE,

    /**
     * Evolved High-Speed Packet Data (eHRPD).
     */
    eHRPD,

    /**
     * High Speed Packet Access+ (HSPA+).
     */
    HSPAp;

    /**
     * Tuple containing all supported constants.
     */
    private static final Tuple CONSTANTS = Tuple.of(NetworkType.values());

    /**
     * Returns all supported constants.
     *
     * @return the constants.
     */
    public static Tuple getConstants() {
        // TelephonyState.update indexes this tuple by the platform network type code, so each
        // constant's position is its code and unknown sits at 0. New constants must be appended in
        // code order, and codes at or past the tuple size map to unknown.
        return CONSTANTS;
    }
}
