/*
 * Contract-kind choices as options: the constant's name is the value, a string resource is the
 * label, and getValues returns a Tuple of all three constants built once.
 */
package unnamed;

import de.solravik.floq.ui.R;

public enum ContractKind implements EnumOption {
    undef(R.string.NCQA_CONTRACT_KIND_UNSPECIFIED),
    prepaid(R.string.NCQA_CONTRACT_KIND_PREPAID),
    term(R.string.NCQA_CONTRACT_KIND_TERM);

    private static final Tuple ALL_KINDS;
    private final int stringResId;

    static {
        ALL_KINDS = Tuple.of(values());
    }

    private ContractKind(int stringLabelResId) {
        this.stringResId = stringLabelResId;
    }

    public static Tuple getValues() {
        return ALL_KINDS;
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
