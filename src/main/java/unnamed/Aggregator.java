package unnamed;

/**
 * A function that reduces a list of dataset values to one value (see Aggregates).
 */
public interface Aggregator {
    double valueOf(DoubleList valueList);
}
