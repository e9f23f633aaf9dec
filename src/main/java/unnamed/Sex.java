/*
 * Sex choices as options: the constant's name is the value, a string resource gives the label, and
 * getValues returns a Tuple of all constants.
 */
package unnamed;

import de.solravik.floq.ui.R;

public enum Sex implements EnumOption {
    undef(R.string.NCQA_SEX_UNSPECIFIED),
    male(R.string.NCQA_SEX_MALE),
    female(R.string.NCQA_SEX_FEMALE);

    private static final Tuple ALL_SEXES = Tuple.of(values());
    private final int stringResId;

    private Sex(int stringLabelResId) {
        this.stringResId = stringLabelResId;
    }

    public static Tuple getValues() {
        return ALL_SEXES;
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
