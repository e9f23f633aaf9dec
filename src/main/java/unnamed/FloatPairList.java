package unnamed;

import java.io.Serializable;

/**
 * A list of float coordinate pairs, like {@link DoublePairList} but without resizing functions.
 */
public final class FloatPairList implements Serializable

{

	/**
	 * The data (if any) with contiguous pairs of x and y coordinates.
	 */
	private float[] data;

	/**
	 * The list size, i.e. the number of coordinate pairs.
	 */
	private int count;

	/**
	 * Returns the list size (number of pairs).
	 *
	 * @return the list size
	 */
	public int size() {
		return this.count;
	}

	/**
	 * Gets the coordinate pair at the given index and stores it into the given object.
	 *
	 * @param idx
	 *            the index in the list
	 * @param pt
	 *            the object to hold the result
	 * @return <code>pt</code>
	 */
	public FloatPoint getInto(final int idx, final FloatPoint pt) {
		// Pair idx occupies slots 2*idx and 2*idx+1, e.g. idx 3 reads slots 6 and 7. The index is
		// checked only against the array length, not against count.
		int v = idx * 2;
		// Java evaluates arguments left to right, so x is read before y.
		return pt.set(this.data[v++], this.data[v++]);
	}

	/**
	 * Checks if this list is numerically equal to the given list.
	 *
	 * @param pL
	 *            the list to compare
	 * @return <code>true</code> if the coordinates of this list are equal to those of <code>pL</code>, otherwise <code>false</code>
	 */
	public boolean isEqualTo(final FloatPairList pL) {
		if (pL == null || pL.count != this.count) {
			return false;
		}
		// Two empty lists are always equal, as are lists sharing one array with equal counts.
		if (this.count == 0 || this.data == pL.data) {
			return true;
		}
		// Only the first count*2 values are compared.
		for (int i = this.count * 2 - 1; i >= 0; --i) {
			if (this.data[i] != pL.data[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof FloatPairList && isEqualTo((FloatPairList) obj);
	}

	@Override
	public int hashCode() {
		// The constant hash stays consistent with equals for any contents.
		return 0;
	}

	/**
	 * Produces a string representation for the object.
	 *
	 * @return the string <code>"(x,y)"</code>
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder(1000);
		result.append('(');
		for (int i = 0, len = this.count * 2; i < len; i += 2) {
			if (i > 0) {
				result.append(',');
			}
			// A line break goes before every 20th pair.
			if (i / 2 % 20 == 19) {
				result.append('\n');
			}
			result.append('(').append(this.data[i]);
			for (int c = 1; c < 2; ++c) {
				result.append(',').append(this.data[i + c]);
			}
			result.append(')');
		}

		result.append(')');
		return result.toString();
	}
}
