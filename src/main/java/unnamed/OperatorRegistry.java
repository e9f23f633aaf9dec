package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton built on class initialization. The tables below are filled only in the constructor.
 */
public final class OperatorRegistry implements OperatorConstants {

    /**
     * Singleton instance.
     */
    private static final OperatorRegistry INSTANCE = new OperatorRegistry();

    /**
     * Maps each Country to its MCC, the inverse of countriesByMcc.
     */
    private final Map operatorsByCountry = new EnumMap(Country.class);

    private final Map countriesByMcc = new HashMap();

    /**
     * Cached SIM codes; 0 means not read yet.
     */
    private int simMcc;

    private int simMnc;

    @Deprecated
    private final Map operatorsByMccLegacy = new HashMap();

    /**
     * Constructs an operator registry instance.
     */
    private OperatorRegistry() {
        // The unknown country is registered under MCC 0, so an unknown MCC of 0 resolves to
        // Country.unknown.
        registerCountry(Country.unknown, 0);
        registerCountry(Country.germany, 262);
        registerCountry(Country.austria, 232);
        registerCountry(Country.switzerland, 228);

        // UNKNOWN_OPERATOR carries MCC 0, matching the unknown country.
        registerOperators(UNKNOWN_OPERATOR.mcc, UNKNOWN_OPERATOR);
        registerGermanyOperators();
        registerAustriaOperators();
        registerSwitzerlandOperators();
    }

    /**
     * Provides access to the singleton instance of this class.
     *
     * @return the operator registry instance.
     */
    public static OperatorRegistry getInstance() {
        return OperatorRegistry.INSTANCE;
    }

    /**
     * Registers an operator for the specified mobile country code.
     *
     * @param mcc   the MCC this operator is associated with.
     * @param ops   a list of operators to register.
     */
    @Deprecated
    private void registerOperators(final int mcc, final OperatorEntry... ops) {
        final Tuple pre = Tuple.of(ops);
        // A second registration for the same MCC replaces the first.
        this.operatorsByMccLegacy.put(mcc, pre);
    }

    /**
     * Registers a country for the specified MCC.
     *
     * @param country   the country.
     * @param mcc   the MCC this country is registered by.
     */
    private void registerCountry(final Country country, final Integer mcc) {
        this.operatorsByCountry.put(country, mcc);
        this.countriesByMcc.put(mcc, country);
    }

    /**
     * Determines the MCC from the current SIM card.
     *
     * @return the mobile country code or {@code 0} if it could not be read.
     */
    private int readSimMcc() {
        final int result;

        // Only a positive MCC is cached, so an empty SIM operator is read again on every call.
        if (this.simMcc > 0) {
            result = this.simMcc;
        } else {
            final String numericSimOperator = TelephonyMonitor.getTelephonyManager().getSimOperator();

            if (IoUtils.isEmpty(numericSimOperator)) {
                result = 0;
            } else {
                // The MCC is the first three digits and the MNC is the rest, the same split as the
                // network operator.
                this.simMcc = Integer.parseInt(numericSimOperator.substring(0, 3));
                this.simMnc = Integer.parseInt(numericSimOperator.substring(3));
                result = this.simMcc;
            }
        }

        return result;
    }

    /**
     * Determines the MNC from the current SIM card.
     *
     * @return the mobile network code or {@code 0} if it could not be read.
     */
    private int readSimMnc() {
        final int result;

        // An MNC of 0 is never cached and triggers a re-read through readSimMcc, which does not
        // refresh a cached MCC.
        if (this.simMnc > 0) {
            result = this.simMnc;
        } else {
            readSimMcc();
            result = this.simMnc;
        }

        return result;
    }

    @Deprecated
    private void registerGermanyOperators() {
        registerOperators(262,
                new OperatorEntry(262, 1, "Telekom"),
                new OperatorEntry(262, 2, "Vodafone"),
                new OperatorEntry(262, 3, "E-Plus"),
                new OperatorEntry(262, 7, "o2"),
                UNKNOWN_OPERATOR
        );
    }

    @Deprecated
    private void registerSwitzerlandOperators() {
        registerOperators(228,
                new OperatorEntry(228, 1, "Swisscom Mobile"),
                new OperatorEntry(228, 2, "Sunrise"),
                new OperatorEntry(228, 3, "Orange"),
                new OperatorEntry(228, 6, "SBB"),
                new OperatorEntry(228, 7, "in&phone"),
                new OperatorEntry(228, 8, "Tele2"),
                new OperatorEntry(228, 12, "Sunrise"),
                UNKNOWN_OPERATOR
        );
    }

    @Deprecated
    private void registerAustriaOperators() {
        registerOperators(232,
                new OperatorEntry(232, 1, "A1 Telekom Austria"),
                new OperatorEntry(232, 3, "T-Mobile Austria"),
                new OperatorEntry(232, 10, "Hutchison 3G Austria"),
                new OperatorEntry(232, 91, "ÖBB"),
                UNKNOWN_OPERATOR
        );
    }

    public Country getCountry(final int mcc) {
        final Country match = (Country) this.countriesByMcc.get(mcc);
        // Any unregistered MCC falls back to Country.unknown.
        return match == null ? Country.unknown : match;
    }

    public boolean isGermanTelekom(final TelephonyState ts) {
        assert ts != null;
        // The operator name must match exactly, including case. ts must not be null.
        return "Telekom.de".equals(ts.getOperatorName());
    }

    public int getCurrentMcc() {
        // An unknown current operator gives MCC 0, which getCurrentCountry resolves to
        // Country.unknown.
        return TelephonyMonitor.getInstance().getState().getMcc();
    }

    public Country getCurrentCountry() {
        return getCountry(getCurrentMcc());
    }

    public int getSimMcc() {
        return INSTANCE.readSimMcc();
    }

    public int getSimMnc() {
        return INSTANCE.readSimMnc();
    }
}
