package unnamed;

import fxa.std.R;

/**
 * Parse failure kinds; each member carries the string resource id of its message.
 */
public enum ParamError implements ErrorCodeSource {

	/**
	 * Boolean parse error
	 */
	PARSE_BOOL(R.string.FXA_PARSE_BOOL),

	/**
	 * Floating point parse error
	 */
	PARSE_FLOAT(R.string.FXA_PARSE_FLOAT),

	PARSE_INT(R.string.FXA_PARSE_INT),

	PARSE_ENUM(R.string.FXA_PARSE_ENUM),

	/**
	 * Used by EnumParam when the index text is not an integer.
	 */
	PARSE_ENUMI(R.string.FXA_PARSE_ENUMI),

	/**
	 * Time point parse error
	 */
	PARSE_TIME(R.string.FXA_PARSE_TIME),

	/**
	 * Icon (drawable or picture) parse error
	 */
	PARSE_ICON(R.string.FXA_PARSE_ICON),

	PARSE_IMAGE(R.string.FXA_PARSE_IMAGE),

	/**
	 * Color parse error
	 */
	PARSE_COLOR(R.string.FXA_PARSE_COLOR);

	private final int code;

	ParamError(int code) {
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}

	public ParamException wrap(Throwable cause, Object... args) {
		return new ParamException(this, cause, args);
	}

	public ParamException wrap(Object... args) {
		// For input rejected without an underlying exception, as in BooleanParam.
		return new ParamException(this, null, args);
	}
}
