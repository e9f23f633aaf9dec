/*
 * Holds an int parameter. parse and asString use plain decimal integer text. parseDisplay and
 * displayString use the optional NumberFormat, or a trimmed Integer.parseInt when none is set.
 * Failures raise PARSE_INT.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;

public final class IntParam extends NumericParam {

	public int value;

	public NumberFormat format = null;

	public IntParam() {
	}

	public IntParam(int value) {
		setIntValue(value);
	}

	private void parseLocalized(String value) throws ParamException {
		try {
			this.value = Integer.parseInt(value.trim());
		} catch (Throwable e) {
			throw ParamError.PARSE_INT.wrap(e, value);
		}
	}

	@Override
	public String asString() {
		return Integer.toString(value);
	}

	@Override
	public void setValue(double value) {
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0, and
		// values past the int range clamp to its limits.
		this.value = (int)value;
	}

	public void setIntValue(int value) {
		this.value = value;
	}

	@Override
	public void parse(String value) throws ParamException {
		try {
			this.value = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw ParamError.PARSE_INT.wrap(e, value);
		}
	}

	@Override
	public String displayString() {
		return format == null ? Integer.toString(value) : format.format(value);
	}

	@Override
	public void parseDisplay(String value) throws ParamException {
		if (IoUtils.isEmpty(value)) {
			this.value = 0;
		} else if (format == null) {
			parseLocalized(value);
		} else {
			try {
				// If the format yields a fractional number, intValue truncates it, for example 3.7
				// becomes 3.
				this.value = format.parse(value).intValue();
			} catch (ParseException e) {
				throw ParamError.PARSE_INT.wrap(e, value);
			}
		}
	}

	@Override
	public Object getObject() {
		return getBoxedValue();
	}

	@Override
	public boolean isFloatingPoint() {
		return false;
	}

	@Override
	public double doubleValue() {
		return value;
	}

	public Integer getBoxedValue() {
		return Integer.valueOf(value);
	}

	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
