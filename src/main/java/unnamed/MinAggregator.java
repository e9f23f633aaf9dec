/*
 * Adapts Aggregates.min to Aggregator, so NaN entries are skipped.
 */
package unnamed;

final class MinAggregator implements Aggregator

{

    @Override
    public double valueOf(final DoubleList pValueList)

    {

        return Aggregates.min(pValueList);

    }

}
