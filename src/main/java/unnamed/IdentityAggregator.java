/*
 * Aggregates a list by returning its first value unchanged.
 */
package unnamed;

final class IdentityAggregator implements Aggregator

{

    @Override
    public double valueOf(final DoubleList pValueList)

    {

        // The list must hold at least one value.
        return pValueList.getChecked(0);

    }

}
