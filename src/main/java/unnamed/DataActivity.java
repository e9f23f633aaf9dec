/*
 * Order matches the platform's data activity codes, which TelephonyState indexes.
 */
package unnamed;

public enum DataActivity {
    none, in, out, inout, dormant;

    private static final Tuple ALL = Tuple.of(DataActivity.values());

    public static Tuple getConstants() {
        return ALL;
    }
}
