/*
 * Battery thresholds offered as a user option, each pairing a label resource with a charge
 * fraction; the option value is the constant name and the displayed text is the resolved label.
 */
package unnamed;

import de.solravik.floq.ui.R;

public enum BatteryLimit implements EnumOption {
    P20(R.string.NCQA_EXT_ENUM_BATT_P20, 0.2),
    P10(R.string.NCQA_EXT_ENUM_BATT_P10, 0.1),
    P05(R.string.NCQA_EXT_ENUM_BATT_P05, 0.05),
    none(R.string.NCQA_EXT_ENUM_BATT_NONE, 0.0);

    private static final Tuple constants = Tuple.of(values());

    private final int labelResId;

    /**
     * Fraction of full charge; none's 0.0 passes BatteryGate's level check for any non-negative
     * level ratio.
     */
    public final double threshold;

    private BatteryLimit(final int labelResId, final double threshold) {
        this.labelResId = labelResId;
        this.threshold = threshold;
    }

    public static Tuple getConstants() {
        return constants;
    }

    @Override
    public String getOptionValue() {
        return name();
    }

    @Override
    public String getLabel() {
        return ResourceUtils.getString(this.labelResId);
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
