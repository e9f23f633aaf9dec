/*
 * Order matches the platform's data state codes; TelephonyState looks constants up by code.
 */
package unnamed;

public enum DataState {
    disconnected, connecting, connected, suspended;

    private static final Tuple ALL = Tuple.of(DataState.values());

    public static Tuple getConstants() {
        return ALL;
    }
}
