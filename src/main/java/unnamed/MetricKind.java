package unnamed;

/**
 * Unit of a measured value.
 */
public enum MetricKind {

    /**
     * bps is used for the rate tests, time for ping.
     */
    bps, time

}
