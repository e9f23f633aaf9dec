/*
 * Age-group choices usable as options: getOptionValue gives the constant's name, getLabel its
 * localized string, and getValues a Tuple of all constants in declaration order.
 */
package unnamed;

import de.solravik.floq.ui.R;

public enum AgeGroup implements EnumOption {
    undef(R.string.NCQA_AGE_GROUP_UNSPECIFIED),
    group1(R.string.NCQA_AGE_GROUP_19_AND_YOUNGER),
    group2(R.string.NCQA_AGE_GROUP_35_AND_YOUNGER),
    group3(R.string.NCQA_AGE_GROUP_49_AND_YOUNGER),
    group4(R.string.NCQA_AGE_GROUP_65_AND_YOUNGER),
    group5(R.string.NCQA_AGE_GROUP_66_AND_OLDER);

    private static final Tuple ALL_GROUPS;
    private final int stringResId;

    static {
        // Built once here, so every getValues call returns the same Tuple.
        ALL_GROUPS = Tuple.of(values());
    }

    private AgeGroup(int stringLabelResId) {
        this.stringResId = stringLabelResId;
    }

    public static Tuple getValues() {
        return ALL_GROUPS;
    }

    @Override
    public String getOptionValue() {
        return name();
    }

    @Override
    public String getLabel() {
        return ResourceUtils.getString(this.stringResId);
    }
}
