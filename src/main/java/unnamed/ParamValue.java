package unnamed;

/**
 * Value of a parameter.
 * Subclasses must override {@link #toString()}
 */
public abstract class ParamValue {

	/**
	 * Exporting string representation
	 */
	public String asString() {
		// Defaults to toString; subclasses override this when the export form differs, as
		// EnumParam exports the index.
		return toString();
	}

	/**
	 * Parsing of exported strings
	 */
	public abstract void parse(String value) throws ParamException;

	/**
	 * Formatting for UI
	 */
	public String displayString() {
		return asString();
	}

	/**
	 * Parsing of UI strings
	 */
	public void parseDisplay(String value) throws ParamException {
		// By default UI text uses the export format.
		parse(value);
	}

	/**
	 * Access raw value
	 */
	public abstract Object getObject();

	/**
	 * Interface for internal string representation
	 */
	@Override
	public abstract String toString();
}
