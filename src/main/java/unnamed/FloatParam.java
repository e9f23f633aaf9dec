/*
 * Holds a float parameter. parse and asString use plain Float syntax for the exported form. The
 * display form uses the optional NumberFormat or, without one, the default-locale separator
 * handling in parseLocalized. Both parse paths raise PARSE_FLOAT with the input text.
 */
package unnamed;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Float parameter value
 */
public final class FloatParam extends NumericParam {

	/**
	 * Parsed value
	 */
	public float value;

	/**
	 * If not null, parsing and formatting for UI
	 */
	public NumberFormat format = null;

	public FloatParam() {
	}

	public FloatParam(float value) {
		setFloatValue(value);
	}

	private void parseLocalized(String value) throws ParamException {

		final Locale locale = Locale.getDefault();
		final char decimal_separator = new DecimalFormatSymbols(locale).getDecimalSeparator();

		// In a comma-decimal locale "2.500,25" drops its grouping dots and becomes "2500.25"; text
		// lacking the locale separator passes through unchanged.
		if (decimal_separator != '.' && value.indexOf(decimal_separator) >= 0) {
			value = value.replace(".", "").replace(decimal_separator, '.');
		}

		try {
			this.value = Float.parseFloat(value.trim());
		} catch (Throwable e) {
			throw ParamError.PARSE_FLOAT.wrap(e, value);
		}
	}

	@Override
	public String asString() {
		return Float.toString(value);
	}

	@Override
	public void setValue(double value) {
		// Narrowing to float rounds to the nearest float and turns magnitudes beyond the float
		// range, such as 1e40, into infinity.
		this.value = (float)value;
	}

	public void setFloatValue(float value) {
		this.value = value;
	}

	@Override
	public void parse(String value) throws ParamException {
		try {
			this.value = Float.parseFloat(value);
		} catch (NumberFormatException e) {
			throw ParamError.PARSE_FLOAT.wrap(e, value);
		}
	}

	@Override
	public String displayString() {
		return format == null ? Float.toString(value) : format.format(value);
	}

	@Override
	public void parseDisplay(String value) throws ParamException {
		// Empty display text means 0 rather than an error.
		if (IoUtils.isEmpty(value)) {
			this.value = 0.0f;
		} else if (format == null) {
			parseLocalized(value);
		} else {
			try {
				this.value = format.parse(value).floatValue();
			} catch (ParseException e) {
				// After the format fails, NaN and Inf are still accepted, ignoring case, as NaN
				// and positive infinity.
				if ("NaN".equalsIgnoreCase(value)) {
					this.value = Float.NaN;
					return;
				}
				if ("Inf".equalsIgnoreCase(value)) {
					this.value = Float.POSITIVE_INFINITY;
					return;
				}
				throw ParamError.PARSE_FLOAT.wrap(e, value);
			}
		}
	}

	@Override
	public Object getObject() {
		return getBoxedValue();
	}

	@Override
	public boolean isFloatingPoint() {
		return true;
	}

	@Override
	public double doubleValue() {
		return value;
	}

	public Float getBoxedValue() {
		return Float.valueOf(value);
	}

	@Override
	public String toString() {
		return Float.toString(value);
	}
}
