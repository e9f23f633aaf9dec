package unnamed;

/**
 * Utility class with methods for computing various aggregates on dataset values.
 * Several predefined aggregates are available as fields.
 */
public final class Aggregates {
	/**
	 * The aggregator implementing the minimum function.
	 * 
	 * @see #min(DoubleList)
	 */
	public static final Aggregator MIN_AGGREGATOR = new MinAggregator();

	/**
	 * The aggregator implementing the maximum function.
	 * 
	 * @see #max(DoubleList)
	 */
	public static final Aggregator MAX_AGGREGATOR = new MaxAggregator();

	/**
	 * The predefined aggregator implementing the identity function, i.e. that
	 * returns the dataset values unaltered.
	 */
	public static final Aggregator IDENTITY_AGGREGATOR = new IdentityAggregator();

	/**
	 * Private constructor - this class is not meant to be instantiated.
	 */
	private Aggregates() {
	}

	/**
	 * Calculates the minimum of some values. This function ignores
	 * <code>NaN</code> values.
	 * 
	 * @param list
	 *            the list with the dataset values
	 * @return the minimum or {@link Double#NaN} if the list is empty or all
	 *         entries are <code>NaN</code>
	 */
	public static double min(final DoubleList list) {
		double r = Double.NaN;
		assert list != null;
		if (!list.isEmpty()) {
			// Starts from the largest finite value. Any comparison with NaN is false, so NaN
			// entries never replace r.
			r = Double.MAX_VALUE;
			for (int i = list.size() - 1; i >= 0; --i) {
				final double v = list.getChecked(i);
				r = v < r ? v : r;
			}
			// If no entry fell below the start value, as when all entries are NaN, the start value
			// is reported as NaN.
			r = r == Double.MAX_VALUE ? Double.NaN : r;
		}
		return r;
	}

	/**
	 * Calculates the minimum of some values. This function ignores
	 * <code>NaN</code> values.
	 * 
	 * @param list
	 *            the list with the dataset values
	 * @return the minimum or {@link Float#NaN} if the list is empty or all
	 *         entries are <code>NaN</code>
	 */
	public static float min(final FloatList list) {
		float r = Float.NaN;
		assert list != null;
		if (!list.isEmpty()) {
			// Starts from the largest finite value; NaN entries fail the comparison and are
			// skipped.
			r = Float.MAX_VALUE;
			for (int i = list.size() - 1; i >= 0; --i) {
				final float v = list.get(i);
				r = v < r ? v : r;
			}
			// An unchanged start value, as with all-NaN input, becomes NaN.
			r = r == Float.MAX_VALUE ? Float.NaN : r;
		}
		return r;
	}

	/**
	 * Calculates the maximum of some values. This function ignores
	 * <code>NaN</code> values.
	 * 
	 * @param list
	 *            the list with the dataset values
	 * @return the maximum or {@link Double#NaN} if the list is empty or all
	 *         entries are <code>NaN</code>
	 */
	public static double max(final DoubleList list) {
		double r = Double.NaN;
		assert list != null;
		if (!list.isEmpty()) {
			// Starts from the lowest finite value; Double.MIN_VALUE would be the smallest positive
			// number instead.
			r = -Double.MAX_VALUE;
			for (int i = list.size() - 1; i >= 0; --i) {
				final double v = list.get(i);
				r = v > r ? v : r;
			}
			// An unchanged start value, as with all-NaN input, becomes NaN.
			r = r == -Double.MAX_VALUE ? Double.NaN : r;
		}
		return r;
	}

	/**
	 * Calculates the maximum of some values. This function ignores
	 * <code>NaN</code> values.
	 * 
	 * @param list
	 *            the list with the dataset values
	 * @return the maximum or {@link Float#NaN} if the list is empty or all
	 *         entries are <code>NaN</code>
	 */
	public static float max(final FloatList list) {
		float r = Float.NaN;
		assert list != null;
		if (!list.isEmpty()) {
			// Starts from the lowest finite value, not Float.MIN_VALUE, which is positive.
			r = -Float.MAX_VALUE;
			for (int i = list.size() - 1; i >= 0; --i) {
				final float v = list.get(i);
				r = v > r ? v : r;
			}
			// An unchanged start value, as with all-NaN input, becomes NaN.
			r = r == -Float.MAX_VALUE ? Float.NaN : r;
		}
		return r;
	}

}
