/*
 * Holds a long-valued parameter in the NumericParam hierarchy and converts between the raw value,
 * double, boxed Long and text. Raw text goes through asString and parse. displayString and
 * parseDisplay use the optional NumberFormat when one is set and fall back to Long's own
 * formatting otherwise.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;

public final class LongSetting extends NumericParam {
    public long value;
    /**
     * When null, display text is plain decimal; when set, it drives both displayString and
     * parseDisplay.
     */
    public NumberFormat format = null;

    public LongSetting() { }

    public LongSetting(long value) {
        setValue(value);
    }

    private void parseLong(String txt) throws ParamException {
        // Surrounding whitespace is trimmed. Any failure, including a null argument, is wrapped as
        // PARSE_INT with the original text.
        try{ value = Long.parseLong(txt.trim());
        } catch(Throwable t)
        { throw ParamError.PARSE_INT.wrap(t, txt); }
    }

    @Override
    public String asString() {
        return Long.toString(value);
    }

    @Override
    public boolean isFloatingPoint() {
        return false;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public void setValue(double d) {
        // The cast truncates toward zero, e.g. 2.9 becomes 2 and -2.9 becomes -2. NaN becomes 0.
        value = (long) d;
    }

    public void setValue(long v) {
        value = v;
    }

    @Override
    public void parse(String txt) throws ParamException {
        try {
            // No trimming is done here, so " 5" fails with PARSE_INT.
            value = Long.parseLong(txt);
        } catch(NumberFormatException nfe) {
            throw ParamError.PARSE_INT.wrap(nfe, txt);
        }
    }

    @Override
    public String displayString() {
        return format != null ? format.format(value) : Long.toString(value);
    }

    @Override
    public void parseDisplay(String text) throws ParamException {
        // Null or empty text sets the value to 0 instead of failing.
        if (IoUtils.isEmpty(text)) {
            value = 0;
        } else if (format == null) {
            parseLong(text);
        } else {
            try {
                // NumberFormat.parse reads a leading number, and longValue() truncates any
                // fraction.
                value = format.parse(text).longValue();
            } catch (ParseException e) {
                throw ParamError.PARSE_INT.wrap(e, text);
            }
        }
    }

    @Override
    public Object getObject() {
        return getBoxedValue();
    }

    public Long getBoxedValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
