/*
 * Main measurement types, each with the name a task reports and the unit of its result; fromTask
 * maps a task to its type by that name.
 */
package unnamed;

/**
 * Type of the main measurement.
 */
public enum TestType {

    ping("PING", MetricKind.time),

    download("HTTP_DL", MetricKind.bps),

    upload("HTTP_UL", MetricKind.bps);

    /* Internal tuple */
    private static final Tuple<TestType> ALL = Tuple.of(values());

    /* Task type */
    private final String wireName;
    private final MetricKind kind;

    TestType(final String name, final MetricKind kind) {
        this.wireName = name;
        this.kind = kind;
    }

    public static TestType fromTask(final ManagedTask test) {
        if (test == null) {
            return null;
        }

        final String name = test.getName();
        // The search runs from the last constant backwards and returns null for a null task or an
        // unmatched name.
        for (int i = ALL.size() - 1; i >= 0; i--) {
            final TestType type = (TestType) ALL.get(i);
            if (type.wireName.equals(name)) {
                return type;
            }
        }

        return null;
    }

    public static Tuple<TestType> getAll() {
        return ALL;
    }

}
