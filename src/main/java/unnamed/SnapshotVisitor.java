package unnamed;

/**
 * Listener of a PositionSink address lookup: results go to acceptWifi, errors to acceptCell.
 */
public interface SnapshotVisitor {

    /**
     * Called when the lookup failed.
     *
     * @param error the cause
     */
    void acceptCell(LocationException error);

    /**
     * Called with the addresses found.
     *
     * @param results the addresses
     */
    void acceptWifi(Tuple<GeoAddress> results);
}
