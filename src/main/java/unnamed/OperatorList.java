package unnamed;

import de.solravik.floq.ui.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Converts from internal to human-readable values and vice versa.
 */
public final class OperatorList implements OperatorConstants {

    /**
     * Singleton instance.
     */
    private static final OperatorList INSTANCE = new OperatorList();

    /**
     * Maps countries to operator lists.
     */
    private final Map operatorsByCountry = new EnumMap(Country.class);

    /**
     * Private constructor to restrict instantiation and inheritance.
     */
    private OperatorList() {
        // The unknown-country list is registered first so that getOperatorsFor always has a
        // fallback.
        registerOperators(UNKNOWN_COUNTRY_OPERATOR.country, UNKNOWN_COUNTRY_OPERATOR);
        registerGermany();
        registerAustria();
        registerSwitzerland();
    }

    public static Tuple getOperatorsFor(final Country cc) {
        final Tuple match = (Tuple) INSTANCE.operatorsByCountry.get(cc);
        // A country without its own list gets the unknown-country list.
        return match == null ? (Tuple) INSTANCE.operatorsByCountry.get(Country.unknown) : match;
    }

    /**
     * Builds a tuple of strings describing available operators based on the
     * specified operator list.
     *
     * @param ops         the operator list.
     * @param enableTrace if {@code true}, a label will be added to the beginning of the list.
     * @return a tuple containing the operator names.
     */
    public static StringTuple buildOperatorChoices(final Tuple ops, final boolean enableTrace) {
        // The label, when enabled, goes in front of the operator names.
        final StringArray names = new StringArray(ops.size());
        if (enableTrace) {
            names.add(ResourceUtils.getString(R.string.NCQA_NETW_OP_SELECT));
        }

        for (final Object op : ops) {
            final Operator tmp = (Operator) op;
            // isNotPublic is true for priv and all, so only publ operators are left out.
            if (tmp.isNotPublic()) {
                names.add(tmp.name);
            }
        }

        return names.toStringTuple();
    }

    /**
     * Returns the human-readable hotspot type name for the specified internal representation.
     *
     * @param hotspot the internal hotspot type as a string.
     * @return the human-readable hotspot type name or the string passed to this
     * method if there is no match in the list of known hotspot types.
     */
    public static String resolveHotspotType(String hotspot) {
        // Compares against the localized label and returns the constant's name. Unmatched input,
        // including null, is returned unchanged.
        for (final HotspotType type : (Iterable<HotspotType>) HotspotType.getValues()) {
            if (type.getLabel().equals(hotspot)) {
                hotspot = type.name();
                break;
            }
        }

        return hotspot;
    }

    private void registerGermany() {
        final Country country = Country.germany;
        registerOperators(country,
                new Operator(country, "Telekom", Visibility.all),
                new Operator(country, "1x1", Visibility.priv),
                new Operator(country, "Vodafone", Visibility.priv),
                new Operator(country, "o2", Visibility.priv),
                new Operator(country, "Kabel Deutschland", Visibility.all),
                new Operator(country, "Unitymedia", Visibility.priv),
                UNKNOWN_COUNTRY_OPERATOR
        );
    }

    /**
     * Registering a country again replaces its list.
     */
    private void registerOperators(final Country country, final Operator... ops) {
        final Tuple pre = Tuple.of(ops);
        this.operatorsByCountry.put(country, pre);
    }

    /**
     * Builds a tuple of strings describing available operators based on the
     * specified operator list, using the public operator representations.
     *
     * @param ops         the operator list.
     * @param enableTrace if {@code true}, a label will be added to the beginning of the list.
     * @return a tuple containing the operator names.
     */
    public static StringTuple buildPublicChoices(final Tuple ops, final boolean enableTrace) {
        final StringArray names = new StringArray(ops.size());
        if (enableTrace) {
            names.add(ResourceUtils.getString(R.string.NCQA_NETW_OP_SELECT));
        }

        for (final Object op : ops) {
            final Operator tmp = (Operator) op;

            // Keeps publ and all operators.
            if (tmp.isNotPrivate()) {
                names.add(tmp.name);
            }
        }

        // Drops the last name, which is the unknown operator that ends every registered list. It
        // is re-added after the hotspot labels. At least one name is expected here.
        names.setSize(names.length() - 1);

        for (final HotspotType type : (Iterable<HotspotType>) HotspotType.getValues()) {
            names.add(type.getLabel());
        }

        // The unknown operator always comes last.
        names.add(UNKNOWN_COUNTRY_OPERATOR.name);

        return names.toStringTuple();
    }

    private void registerAustria() {
        final Country country = Country.austria;
        registerOperators(country,
                new Operator(country, "A1 Telekom Austria", Visibility.all),
                new Operator(country, "Tele2", Visibility.priv),
                new Operator(country, "01053 (fon4U)", Visibility.priv),
                new Operator(country, "Cablelink", Visibility.priv),
                new Operator(country, "nfon", Visibility.priv),
                UNKNOWN_COUNTRY_OPERATOR
        );
    }

    private void registerSwitzerland() {
        final Country country = Country.switzerland;
        registerOperators(country,
                new Operator(country, "Swisscom", Visibility.all),
                new Operator(country, "Sunrise", Visibility.priv),
                new Operator(country, "Upc Cablecom", Visibility.priv),
                new Operator(country, "Willitel", Visibility.priv),
                UNKNOWN_COUNTRY_OPERATOR
        );
    }
}
