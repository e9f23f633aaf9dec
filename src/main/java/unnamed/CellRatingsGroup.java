/*
 * Persists the five cellular ratings as integer parameters under the rating fragment's tag, and
 * reads the saved values back during construction.
 */
package unnamed;

final class CellRatingsGroup extends PrefsConfig
{

    CellRatingsGroup()
    {
        // CellRateFragment.tag is declared before its static ratings field, so it is already set
        // when this runs from that initializer.
        super(CellRateFragment.tag);
        network = new IntParam();
        speech = new IntParam();
        data = new IntParam();
        service = new IntParam();
        price = new IntParam();
        DoublePref.create(this, network, "NETWORK");
        DoublePref.create(this, speech, "SPEECH");
        DoublePref.create(this, data, "DATA");
        DoublePref.create(this, service, "SERVICE");
        DoublePref.create(this, price, "PRICE");
        loadFromPrefs();
    }

    final IntParam network;
    final IntParam speech;
    final IntParam data;
    final IntParam service;
    final IntParam price;
}
