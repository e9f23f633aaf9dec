package unnamed;

public enum PhoneKind {
    NONE,
    GSM,
    CDMA,
    SIP;
    
    /**
     * Built once, in declaration order.
     */
    private static final Tuple<PhoneKind> ALL = Tuple.of(values());

    public static Tuple<PhoneKind> all() {
        return ALL;
    }
}
