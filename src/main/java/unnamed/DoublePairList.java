package unnamed;

import java.io.Serializable;

/**
 * Pairs are stored interleaved as x0,y0,x1,y1,... The array stays null until capacity is first
 * requested.
 */
public final class DoublePairList implements Serializable {
	/**
	 * The data (if any) with contiguous pairs of x and y coordinates.
	 */
	private double[] data;

	/**
	 * The list size, i.e. the number of coordinate pairs.
	 */
	private int count;

	/**
	 * Creates an empty list.
	 */
	public DoublePairList() {
	}

	/**
	 * Creates a new list with the given initial capacity (in terms of coordinate pairs). The list will grow
	 * automatically if the capacity is insufficient.
	 *
	 * @param newCapacity
	 *            the new capacity.
	 */
	public DoublePairList(final int newCapacity) {
		// Zero leaves the array unallocated, while a negative value allocates the default of 10
		// pairs.
		ensureCapacity(newCapacity);
	}

	/**
	 * Adds a new coordinate pair with the given values.
	 *
	 * @param x
	 *            the x component
	 * @param y
	 *            the y component
	 */
	public void add(final double x, final double y) {

		// The list grows only when every pair slot is used.
		if (this.count >= capacity()) {
			ensureCapacity(-1);
		}
		// The first free slot is count*2, read before count is incremented. For example, with 3
		// pairs the new x goes to index 6.
		int v = getDataLength();
		this.count++;

		this.data[v++] = x;
		this.data[v++] = y;
	}

	/**
	 * Attempts to set the capacity of the list to at least the requested number of pairs. The capacity may be ignored by the
	 * implementation.
	 *
	 * @param newCapacity
	 *            the minimum capacity size (in number of pairs) desired. The implementation may decide to set the capacity to a
	 *            different number. A negative value will cause the implementation to automatically increased the list size (if
	 *            needed).
	 */
	public void ensureCapacity(final int newCapacity) {
		final int oldCapacity = capacity();
		if (newCapacity < 0 || newCapacity > oldCapacity) {
			// This capacity is in pairs: first 10, then doubled, but growing by at most 10,000,000
			// pairs per step, e.g. 10, 20, 40. An explicit request is taken exactly.
			int newDataCapacity = newCapacity < 0 ? oldCapacity == 0 ? 10 : oldCapacity + Math.min(10000000, oldCapacity) : newCapacity;

			// Converts pairs to array length at two doubles per pair, e.g. 20 pairs need 40
			// doubles.
			newDataCapacity *= 2;

			final double[] newData = new double[newDataCapacity];
			if (this.count > 0) {
				// Only the live values are copied; spare capacity is not.
				System.arraycopy(this.data, 0, newData, 0, getDataLength());
			}
			this.data = newData;
		}
	}

	/**
	 * Checks if this list object is numerically equal to the given list.
	 *
	 * @param pList
	 *            the list to compare
	 * @return <code>true</code> if the coordinates of this list are equal to those of <code>pList</code>, otherwise <code>false</code>
	 */
	public boolean isEqualTo(final DoublePairList pList) {
		if (pList == null || pList.count != this.count) {
			return false;
		}
		// Two empty lists are always equal, and lists sharing one array with equal counts hold the
		// same values.
		if (this.count == 0 || this.data == pList.data) {
			return true;
		}

		// Only the first count*2 values are compared; spare capacity is ignored.
		for (int i = this.count * 2 - 1; i >= 0; --i) {
			if (this.data[i] != pList.data[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the internal data array (read only!). The array should be considered read only and should not be changed by the
	 * caller.
	 *
	 * @return the list data
	 */
	public double[] getData() {
		// May be null before any allocation, and may be longer than getDataLength().
		return this.data;
	}

	/**
	 * Tests if the list is empty.
	 *
	 * @return true if empty
	 */
	public boolean isEmpty() {
		return this.count == 0;
	}

	/**
	 * Returns the list size (number of pairs).
	 *
	 * @return the list size
	 */
	public int size() {
		return this.count;
	}

	/**
	 * Returns the size of the internal length that is twice the list size.
	 *
	 * @return the data length
	 */
	public int getDataLength() {
		return this.count * 2;
	}

	/**
	 * Returns the current list capacity (in coordinate pairs).
	 *
	 * @return the list capacity
	 */
	public int capacity() {
		return this.data == null ? 0 : this.data.length / 2;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof DoublePairList && isEqualTo((DoublePairList) obj);
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals for any contents, but puts all lists in one
		// hash bucket.
		return 0;
	}

	/**
	 * Produces a string representation for the object.
	 *
	 * @return the string <code>"(x,y)"</code>
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder(100);
		result.append('(');
		for (int i = 0, len = this.count * 2; i < len; i += 2) {
			if (i > 0) {
				result.append(',');
			}
			// A line break goes before every 20th pair, that is before pairs 19, 39 and so on.
			if (i / 2 % 20 == 19) {
				result.append('\n');
			}
			result.append('(').append(this.data[i]);
			// Runs exactly once, appending y after x.
			for (int c = 1; c < 2; ++c) {
				result.append(',').append(this.data[i + c]);
			}
			result.append(')');
		}

		result.append(')');
		return result.toString();
	}
}
