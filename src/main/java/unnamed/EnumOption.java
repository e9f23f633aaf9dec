package unnamed;

/**
 * Selectable option of an enumerated parameter.
 */
public interface EnumOption extends Labeled {

	/**
	 * Gets the index for this item
	 * @return Order of item, may match index
	 */
	int ordinal();

	/**
	 * Gets the value of this option
	 * @return Value
	 */
	String getOptionValue();

	/**
	 * Gets the label for this option
	 * @return Display text
	 */
	@Override
	String getLabel();
}
