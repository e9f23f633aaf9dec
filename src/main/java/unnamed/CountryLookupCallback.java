/*
 * Receives location lookup results for RateFragment and writes each address's country into it. It
 * stops at the first address whose country differs from the expected one.
 */
package unnamed;

import java.util.Iterator;

class CountryLookupCallback
    implements SnapshotVisitor
{
    final RateFragment rateFragment;
    final Country expectedCountry;

    CountryLookupCallback(RateFragment ratefragment, Country country)
    {
        rateFragment = ratefragment;
        expectedCountry = country;
    }

    @Override
    public void acceptCell(LocationException error)
    {
    }

    @Override
    public void acceptWifi(Tuple results)
    {
        for(Iterator<?> iterator = results.iterator(); iterator.hasNext();)
        {
            GeoAddress result = (GeoAddress)iterator.next();
            // With an empty result set the fragment keeps its earlier country.
            rateFragment.country = Country.fromCode(result.getCountry());
            if(rateFragment.country != expectedCountry)
                break;
        }
    }
}
