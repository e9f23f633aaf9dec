package unnamed;

/**
 * Codes mirror the platform call state codes. Any code with no match maps to unknown.
 */
public enum CallState {

    /**
     * The call state could not be detected.
     */
    unknown(-1),

    /**
     * No call in progress (equivalent to {@link TelephonyManager#CALL_STATE_IDLE TelephonyManager.CALL_STATE_IDLE}).
     */
    idle(0),

    /**
     * Ring tone playing (equivalent to {@link TelephonyManager#CALL_STATE_RINGING TelephonyManager.CALL_STATE_RINGING}).
     */
    ring(1),

    /**
     * Active call (equivalent to {@link TelephonyManager#CALL_STATE_OFFHOOK TelephonyManager.CALL_STATE_OFFHOOK}).
     */
    offHook(2);

    /**
     * Tuple containing all {@code CallState} values.
     */
    private static final Tuple CALL_STATE = Tuple.of(CallState.values());

    /**
     * The code associated with a call state value.
     */
    private final int code;

    /**
     * Instantiates a {@code CallState} with the given code.
     *
     * @param code the code.
     */
    private CallState(final int code) {
        this.code = code;
    }

    /**
     * Returns the {@code CallState} instance with the given state code.
     *
     * @param code the state code.
     * @return the {@code CallState} instance.
     */
    static CallState fromCode(final int code) {
        // Linear scan over all constants. The codes are unique, so the scan direction does not
        // change the result.
        for (int state = CALL_STATE.size() - 1; state >= 0; state--) {
            if (((CallState) CALL_STATE.get(state)).code == code) {
                return (CallState) CALL_STATE.get(state);
            }
        }

        return CallState.unknown;
    }
}
