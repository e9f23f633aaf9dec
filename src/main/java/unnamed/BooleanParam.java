/*
 * Holds a boolean parameter that parses only the words true and false, in any letter case, and
 * exports the value as Boolean.toString text.
 */
package unnamed;

import java.util.Locale;

/**
 * Boolean parameter value
 */
public final class BooleanParam extends ParamValue {

	public boolean value;

	public BooleanParam() {
	}

	public BooleanParam(boolean value) {
		setValue(value);
	}

	private void parseBoolean(String value) throws ParamException {
		// Lowercasing first makes the match case-insensitive, so "TRUE" and "False" both parse;
		// any other text raises PARSE_BOOL carrying the lowercased string.
		value = value.toLowerCase(Locale.getDefault());

		if ("true".equals(value)) {
			this.value = true;
		} else if ("false".equals(value)) {
			this.value = false;
		} else
			throw ParamError.PARSE_BOOL.wrap(value);
	}

	@Override
	public void parse(String value) throws ParamException {
		parseBoolean(value);
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	@Override
	public Object getObject() {
		return getValue();
	}

	public Boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		return Boolean.toString(value);
	}
}
