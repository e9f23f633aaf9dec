/*
 * Base for formatters that split a number into value text and unit text. Subclasses supply both
 * parts, and format joins them with a space.
 */
package unnamed;

import android.widget.TextView;

import de.solravik.floq.ui.R;

public abstract class UnitFormatter {
    public abstract String formatValue(double value);

    public final String formatWithUnit(StringBuilder builder, double value) {
        String text;
        // NaN, zero and negative input give the undefined-value text instead, so 0 is never
        // printed as a number.
        if (!Double.isNaN(value) && !(value <= 0.0D)) {
            StringBuilder sb = builder;
            if (builder == null) {
                sb = new StringBuilder(100);
            }
            // A builder passed in is reused and cleared first, so its earlier contents are
            // discarded.
            sb.setLength(0);
            sb.append(formatValue(value));
            sb.append(' ');
            sb.append(formatUnit(value));
            text = sb.toString();
        } else {
            text = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);
        }
        return text;

    }

    /**
     * Unlike format, this applies no NaN or non-positive check.
     */
    public final void showIn(double value, TextView valueView, TextView unitView) {
        valueView.setText(formatValue(value));
        unitView.setText(formatUnit(value));
    }

    public abstract String formatUnit(double value);

    public final String format(double value) {
        return formatWithUnit(null, value);
    }
}
