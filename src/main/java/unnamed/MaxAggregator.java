/*
 * Adapts Aggregates.max to Aggregator, so NaN entries are skipped.
 */
package unnamed;

final class MaxAggregator implements Aggregator

{

    @Override
    public double valueOf(final DoubleList pValueList)

    {

        return Aggregates.max(pValueList);

    }

}
