package unnamed;

import de.solravik.floq.ui.R;

/**
 * Both names are resolved once, when the interface is initialized, so later locale changes are not
 * reflected.
 */
public interface OperatorConstants extends UserPreferencesContract {

    /**
     * Representation of a mobile network operator for which no other operator entry exists.
     */
    OperatorEntry UNKNOWN_OPERATOR = new OperatorEntry(0, 0,
            ResourceUtils.getString(R.string.NCQA_NETW_OP_UNKNOWN));

    /**
     * Representation of a network operator for which no other operator entry exists.
     */
    Operator UNKNOWN_COUNTRY_OPERATOR =
            new Operator(Country.unknown, ResourceUtils.getString(R.string.NCQA_NETW_OP_UNKNOWN));
}
