/*
 * Formats a byte count multiplied by 8. From 1,000,000 up it divides by 1,000,000 and keeps one
 * decimal; below that it divides by 1000 and keeps none. For example, 250000 gives "2.0" and
 * 100000 gives "800".
 */
package unnamed;

import de.solravik.floq.ui.R;

public final class RateFormatter extends UnitFormatter {
    @Override
    public String formatValue(double bytes) {
        double mbps = (bytes * 8.0D);
        String formatted;
        if (mbps >= 1000000.0D) {
            formatted = String.format("%.1f", Double.valueOf(mbps / 1000000.0D));
        } else {
            formatted = String.format("%.0f", Double.valueOf(mbps / 1000.0D));
        }
        return formatted;
    }

    @Override
    public String formatUnit(double bytes) {
        double mbps = (bytes * 8.0D);
        String methodResult;
        // Uses the same 1,000,000 threshold as formatValue, so the unit always matches the scale
        // of the printed value.
        if (mbps >= 1000000.0D) {
            methodResult = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_UNIT_RATE_MBS);
        } else {
            methodResult = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_UNIT_RATE_KBS);
        }
        return methodResult;
    }
}
