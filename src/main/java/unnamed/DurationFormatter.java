/*
 * Prints the value rounded to a whole number, e.g. 23.6 as "24", with the same unit string for
 * every value.
 */
package unnamed;

import de.solravik.floq.ui.R;

public final class DurationFormatter extends UnitFormatter {
    @Override
    public String formatValue(double value) {
        return String.format("%.0f", Double.valueOf(value));
    }

    @Override
    public String formatUnit(double value) {
        return ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_UNIT_DURA_MS);
    }
}
