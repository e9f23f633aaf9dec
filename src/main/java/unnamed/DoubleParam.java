/*
 * Holds a double parameter with two text forms. parse and asString use plain Double syntax for
 * export. displayString and parseDisplay go through the optional NumberFormat, or through
 * default-locale separator handling when no format is set. Either parse path raises PARSE_FLOAT
 * with the offending text.
 */
package unnamed;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Double parameter value
 */
public final class DoubleParam extends NumericParam {

	/**
	 * Parsed value
	 */
	public double value;

	/**
	 * If not null, parsing and formatting for UI
	 */
	public NumberFormat format;

	public DoubleParam() {
	}

	public DoubleParam(double value) {
		setDoubleValue(value);
	}

	public DoubleParam(NumberFormat format) {
		this.format = format;
	}

	private void parseLocalized(String value) throws ParamException {

		final Locale locale = Locale.getDefault();
		final char decimal_separator = new DecimalFormatSymbols(locale).getDecimalSeparator();

		// With a comma-decimal locale, "1.234,5" loses its dots as grouping and becomes "1234.5";
		// input without the locale separator, such as "1.5", is left for parseDouble as is.
		if (decimal_separator != '.' && value.indexOf(decimal_separator) >= 0) {
			value = value.replace(".", "").replace(decimal_separator, '.');
		}

		try {
			this.value = Double.parseDouble(value.trim());
		} catch (Throwable e) {
			throw ParamError.PARSE_FLOAT.wrap(e, value);
		}
	}

	@Override
	public String asString() {
		return Double.toString(value);
	}

	@Override
	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public void parse(String value) throws ParamException {
		try {
			this.value = Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw ParamError.PARSE_FLOAT.wrap(e, value);
		}
	}

	@Override
	public String displayString() {
		// NaN and infinities skip the format, so they show in Double.toString form.
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		else
			return format == null ? Double.toString(value) : format.format(value);
	}

	public void setDoubleValue(double value) {
		this.value = value;
	}

	@Override
	public void parseDisplay(String value) throws ParamException {
		// Empty input resets the value to 0.0 instead of failing.
		if (IoUtils.isEmpty(value)) {
			this.value = 0.0;
		} else if (format == null) {
			parseLocalized(value);
		} else {
			try {
				this.value = format.parse(value).doubleValue();
			} catch (ParseException e) {
				// Text the format rejects may still be the words NaN or Inf, in any case, which
				// map to NaN and positive infinity.
				if ("NaN".equalsIgnoreCase(value)) {
					this.value = Double.NaN;
					return;
				}
				if ("Inf".equalsIgnoreCase(value)) {
					this.value = Double.POSITIVE_INFINITY;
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

	public Double getBoxedValue() {
		return Double.valueOf(value);
	}

	@Override
	public String toString() {
		return Double.toString(value);
	}
}
