package unnamed;

/**
 * Numeric parameter value base
 */
public abstract class NumericParam extends ParamValue {
	protected NumericParam() {
	}

	/**
	 * Sets value for numeric types
	 * @param value Value to set
	 */
	public abstract void setValue(double value);

	/**
	 * Type check
	 */
	public abstract boolean isFloatingPoint();

	/**
	 * Content value
	 */
	public abstract double doubleValue();
}
