/*
 * Single config key for the simulate flag, labelled by a string resource; AppPreferences registers
 * it.
 */
package unnamed;

import de.solravik.floq.ui.R;

enum SimulateOption implements ConfigKeyType {
    SIMUL(R.string.NCQA_APP_SIMULATE);

    private final int stringResId;

    private SimulateOption(int stringLabelResId) {
        this.stringResId = stringLabelResId;
    }

    @Override
    public String getLabel() {
        return ResourceUtils.getString(this.stringResId);
    }
}
