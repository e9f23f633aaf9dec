package unnamed;

/**
 * A mobile network operator as registered by its MCC and MNC, with its display name.
 */
public final class OperatorEntry {

    /**
     * The mobile country code.
     */
    public final int mcc;

    /**
     * The mobile network code.
     */
    public final int mnc;

    /**
     * The operator name.
     */
    public final String name;

    OperatorEntry(final int mcc, final int mnc, final String name) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.name = name;
    }
}
