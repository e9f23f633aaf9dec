package unnamed;

/**
 * Holds current value and available options.
 * Object has an option list and an index reference of current.
 */
public final class EnumParam extends ParamValue {

	/**
	 * Elements must be EnumOption; they are cast on every access.
	 */
	private final Tuple options;

	/**
	 * Always a valid position in a non-empty options list; invalid requests fall back to 0.
	 */
	private int index;

	private EnumParam(Tuple options) {
		assert options != null;
		this.options = options;
		this.index = 0;
	}

	public static EnumParam of(Tuple options) {
		return new EnumParam(options);
	}

	public static EnumParam ofSelected(Tuple options, EnumOption option) {
		EnumParam p = of(options);
		try {
			// The option's ordinal is used as its position, so ordinals must match list order.
			p.selectIndex(option.ordinal());
		} catch (Throwable e) {
			assert false;
		}
		return p;
	}

	@Override
	public String asString() {
		// The export form is the index, which parse reads back; toString gives the option value
		// instead.
		return Integer.toString(getIndex());
	}

	@Override
	public String toString() {
		return getSelectedValue();
	}

	/**
	 * Sets the object in the options list as selected
	 * @param o Option to select
	 */
	public void setSelected(EnumOption o) {
		// Null selects the first option.
		if (o == null) {
			index = 0;
		} else {
			selectIndex(o.ordinal());
		}
	}

	@Override
	public void parse(String value) throws ParamException {
		try {
			// Out-of-range numbers do not throw; they quietly select the first option.
			selectIndex(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			throw ParamError.PARSE_ENUMI.wrap(e);
		}
	}

	/**
	 * Sets index of selected option
	 * @param index Index of the option to select
	 * @return true if the option was valid, false on failure, in which case
	 * the first option is selected
	 */
	public boolean selectIndex(final int index) {
		final boolean valid =
			index >= 0 &&
			index < options.size();

		this.index = valid ? index : 0;
		return valid;
	}

	@Override
	public String displayString() {
		return getSelected().getLabel();
	}

	@Override
	public void parseDisplay(String value) {
		// Searching from the end means duplicate labels resolve to the later option; unknown
		// labels select the first.
		for (int i = options.size() - 1; i >= 0; --i) {
			if (((EnumOption)options.get(i)).getLabel().equals(value)) {
				index = i;
				return;
			}
		}
		index = 0;
	}

	@Override
	public Object getObject() {
		return getValue();
	}

	public String getValue() {
		return getSelectedValue();
	}

	public Tuple getOptions() {
		return options;
	}

	/**
	 * Gets the value associated with the current selection
	 * @return Selected value
	 */
	public String getSelectedValue() {
		return ((EnumOption)options.get(index)).getOptionValue();
	}

	/**
	 * Gets the index of the current selection
	 * @return Selected index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Gets current selection
	 * @return Selected item
	 */
	public EnumOption getSelected() {
		return options == null ? null : (EnumOption)options.get(getIndex());
	}
}
