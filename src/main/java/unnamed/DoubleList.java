package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A very simple resizable list of double numbers.
 */
public final class DoubleList implements Serializable {
	private static final double[] EMPTY = new double[0];

	/**
	 * The data (if any).
	 */
	private transient double[] data;

	/**
	 * The list size.
	 */
	private transient int size;

	private void writeObject(final ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeInt(this.size);
		for (int i = 0; i < this.size; ++i) {
			out.writeDouble(this.data[i]);
		}
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		final int n = in.readInt();
		this.data = new double[n];
		for (int i = 0; i < n; ++i) {
			this.data[i] = in.readDouble();
		}
		this.size = n;
	}

	/**
	 * Gets the value at the given index.
	 *
	 * @param idx
	 *            the index in the list
	 * @return the found value
	 * @throws IndexOutOfBoundsException
	 *             if <code>idx</code> is negative or outside the internal data
	 * 
	 * @see #getChecked
	 */
	public double get(final int idx) {
		// Only the array bounds are checked, so an index between size and capacity returns a stale
		// or zero value.
		return this.data[idx];
	}

	/**
	 * Gets the value at the given (valid) index.
	 *
	 * @param idx
	 *            the index in the list
	 * @return the found value
	 * @throws IndexOutOfBoundsException
	 *             if <code>idx</code> is negative or outside the internal data
	 * 
	 * @see #set
	 */
	public double getChecked(final int idx) {
		// The range check runs only when assertions are enabled.
		assert idx >= 0 && idx < this.size;
		return this.data[idx];
	}

	/**
	 * Adds a new value at the end of the list. The list is automatically resized if needed.
	 *
	 * @param val
	 *            the value to add
	 */
	public void add(final double val) {
		// The list grows only when full; ensureCapacity(-1) selects the automatic growth step.
		if (this.size >= capacity()) {
			ensureCapacity(-1);
		}
		this.data[this.size++] = val;
	}

	/**
	 * Sets the value at the given index.
	 *
	 * @param idx
	 *            the index in the list
	 * @param val
	 *            the value to set
	 * @throws IndexOutOfBoundsException
	 *             if <code>idx</code> is negative or outside the internal data
	 */
	public void set(final int idx, final double val) {
		assert idx >= 0 && idx < this.size;
		this.data[idx] = val;
	}

	/**
	 * Clears the current values in this list, possibly releasing memory.
	 *
	 * @param newReleaseData
	 *            true if the internal memory should be released as well (to save memory), false to keep the memory for further
	 *            additions
	 */
	public void clear(final boolean newReleaseData) {
		this.size = 0;
		// Without release, the array is kept and reused by later additions.
		if (newReleaseData) {
			this.data = null;
		}
	}

	/**
	 * Sets the values of this list.
	 *
	 * @param newCopy
	 *            true if the data should be copied, false to directly use newValues as the internal list data (beware with such use
	 *            as further changes to this list would also result in changes to that array! provided only to avoid garbage and
	 *            optimization)
	 * @param newValues
	 *            the new values in this list
	 */
	public void assign(final boolean newCopy, final double... newValues) {
		if (newCopy) {
			// Grows to exactly the source length if needed; slots past it keep their old values
			// but lie beyond size.
			resize(newValues.length);
			for (int i = size() - 1; i >= 0; --i) {
				this.data[i] = newValues[i];
			}
		} else {
			// The list adopts the caller's array, so writes through either side are visible to the
			// other until an add outgrows it and reallocates.
			this.size = newValues.length;
			this.data = newValues;
		}
	}

	/**
	 * Sets the values as the internal data, thus use with care. Changes to the array also change the list.
	 *
	 * @param newValues
	 *            the new values
	 */
	public void setValues(final double... newValues) {
		assign(false, newValues);
	}

	/**
	 * Tests if this list is empty.
	 *
	 * @return true if the list contains no data, false if it contains some values
	 */
	public boolean isEmpty() {
		return this.size == 0;
	}

	/**
	 * Checks if this list object is numerically equal to the given list.
	 *
	 * @param pL
	 *            the list to compare
	 * @return <code>true</code> if the values of this list are equal to those of <code>pL</code>, otherwise <code>false</code>
	 */
	public boolean isEqualTo(final DoubleList pL) {
		if (pL == null || pL.size != this.size) {
			return false;
		}
		if (this.size == 0 || this.data == pL.data) {
			return true;
		}
		for (int i = this.size - 1; i >= 0; --i) {
			if (this.data[i] != pL.data[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the list size (number of values).
	 *
	 * @return the list size
	 */
	public int size() {
		return this.size;
	}

	/**
	 * Set the size of the list to the given value. If the new size is larger than the current size, the new list entries may
	 * contain garbage.
	 *
	 * @param newSize
	 *            the new size of the list
	 */
	public void resize(final int newSize) {
		// Growing exposes old or zero values in the new slots. Shrinking keeps the capacity.
		ensureCapacity(newSize);
		this.size = newSize;
	}

	/**
	 * Takes over the data of the given list (the internal array is shared, not copied).
	 *
	 * @param newList
	 *            the list to take the data from
	 */
	public void copyFrom(final DoubleList newList) {
		// Both lists share one array from here on; set() on one shows in the other until either
		// reallocates.
		this.data = newList.data;
		this.size = newList.size;
	}

	/**
	 * Returns the current list capacity.
	 *
	 * @return the list capacity
	 */
	public int capacity() {
		return this.data == null ? 0 : this.data.length;
	}

	/**
	 * Attempts to set the capacity of the list to at least the requested number of values. The capacity may be ignored by the
	 * implementation.
	 *
	 * @param newCapacity
	 *            the minimum capacity size desired. The implementation may decide to set the capacity to a different number. A
	 *            negative value will cause the implementation to automatically increased the list size (if needed).
	 */
	public void ensureCapacity(final int newCapacity) {
		final int oldCapacity = capacity();
		if (newCapacity < 0 || newCapacity > oldCapacity) {
			// Automatic growth starts at 10, then doubles, capped at 10,000,000 extra values per
			// step: 10, 20, 40, and 20,000,000 becomes 30,000,000. An explicit request is taken
			// exactly.
			final int newDataCapacity = newCapacity < 0 ? oldCapacity == 0 ? 10 : oldCapacity + Math.min(10000000, oldCapacity) : newCapacity;

			final double[] newData = new double[newDataCapacity];
			if (this.size > 0) {
				// Only live values are copied; spare capacity is not.
				System.arraycopy(this.data, 0, newData, 0, this.size);
			}
			this.data = newData;
		}
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof DoubleList && isEqualTo((DoubleList) obj);
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals for any contents.
		return 0;
	}

	/**
	 * Produces a string representation for the object.
	 *
	 * @return the string <code>"(v1,v2,...)"</code>
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder(1000);
		result.append('(');
		for (int i = 0, len = this.size; i < len; ++i) {
			if (i > 0) {
				result.append(',');
			}
			result.append(this.data[i]);
		}

		result.append(')');
		return result.toString();
	}
}
