package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A very simple resizable list of int numbers.
 */
public final class IntList implements Serializable

{

    private static final int[] EMPTY = new int[0];

    /**
     * The data (if any).
     */
    private transient int[] data;

    /**
     * The list size.
     */
    private transient int size;

    /**
     * Adds a new value at the end of the list. The list is automatically
     * resized if needed.
     * 
     * @param val
     *            the value to add
     */
    public void add(final int val) {
        // The list grows only when full, by the automatic step.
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
    public void set(final int idx, final int val) {
        // The range check runs only when assertions are enabled; otherwise only the array bounds
        // apply.
        assert idx >= 0 && idx < this.size;
        this.data[idx] = val;
    }

    /**
     * Removes the value at the given (valid) index.
     * 
     * @param idx
     *            the index in the list
     * @throws IndexOutOfBoundsException
     *             if <code>idx</code> is negative or outside the internal data
     */
    public void removeAt(final int idx) {

        assert idx >= 0 && idx < this.size;
        if (this.size > 1) {
            // Later values shift one place left. For example, removing index 1 from 5 values moves
            // 3 of them. A single value needs no shift.
            System.arraycopy(this.data, idx + 1, this.data, idx, this.size - idx - 1);
        }
        // The former last slot keeps its old value but lies beyond size.
        this.size--;
    }

    /**
     * Clears the current values in this list, possibly releasing memory.
     * 
     * @param newReleaseData
     *            true if the internal memory should be released as well (to save
     *            memory), false to keep the memory for further additions
     */
    public void clear(final boolean newReleaseData) {
        this.size = 0;
        if (newReleaseData) {
            // Without release, the array is kept for later additions.
            this.data = null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof IntList && isEqualTo((IntList) obj);
    }

    /**
     * Tests if this list is empty.
     * 
     * @return true if the list contains no values
     */
    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Checks if this list object is numerically equal to the given list.
     * 
     * @param pL
     *            the list to compare
     * @return <code>true</code> if the values of this list are equal to those
     *         of <code>pL</code>, otherwise <code>false</code>
     */
    public boolean isEqualTo(final IntList pL) {
        if (pL == null || pL.size != this.size) {
            return false;
        }
        // Two empty lists are always equal, as are lists sharing one array with equal sizes.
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
     * Finds the index of an entry in the list starting at the given index.
     * 
     * @param val
     *            the value to search
     * @param startAt
     *            the initial searching index
     * @return the index of the found entry or -1 if not present
     */
    public int indexOfFrom(final int val, final int startAt) {
        // A startAt at or beyond size finds nothing and returns -1. A negative start fails on the
        // array access.
        for (int i = startAt; i < this.size; i++) {
            if (this.data[i] == val) {
                return i;
            }
        }
        return -1;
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
     * Returns the index of an entry in the list.
     * 
     * @param val
     *            the value to search
     * @return the index of the found entry or -1 if not present
     */
    public int indexOf(final int val) {
        return indexOfFrom(val, 0);
    }

    /**
     * Attempts to set the capacity of the list to at least the requested number
     * of values. The capacity may be ignored by the implementation.
     * 
     * @param newCapacity
     *            the minimum capacity size desired. The implementation may
     *            decide to set the capacity to a different number. A negative
     *            value will cause the implementation to automatically increased
     *            the list size (if needed).
     */
    public void ensureCapacity(final int newCapacity) {
        final int oldCapacity = capacity();
        if (newCapacity < 0 || newCapacity > oldCapacity) {
            // Growth starts at 10, then doubles, adding at most 10,000,000 values per step, e.g.
            // 10, 20, 40. An explicit request is taken exactly.
            final int newDataCapacity = newCapacity < 0 ? oldCapacity == 0 ? 10 : oldCapacity + Math.min(10000000, oldCapacity) : newCapacity;

            final int[] newData = new int[newDataCapacity];
            if (this.size > 0) {
                System.arraycopy(this.data, 0, newData, 0, this.size);
            }
            this.data = newData;
        }
    }

    /**
     * Sets the size of the list.
     * 
     * @param newSize
     *            the new size of the list
     */
    public void setSize(final int newSize) {
        // Growing exposes old or zero values in the new slots. Shrinking keeps the capacity.
        ensureCapacity(newSize);
        this.size = newSize;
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
     * Gets the value at the given index.
     * 
     * @param idx
     *            the index in the list
     * @return the found value
     */
    public int get(final int idx) {
        // The range check runs only when assertions are enabled.
        assert idx >= 0 && idx < this.size;
        return this.data[idx];
    }

    /**
     * Computes a copy of this list
     * 
     * @return the list copy
     */
    public IntList copy() {
        final IntList result = new IntList();
        // Allocates exactly size slots. An empty source leaves the copy's array unallocated, which
        // is why the copy is skipped then.
        result.setSize(this.size);
        if (!isEmpty()) {
            // The copy owns its own array, so later changes do not affect the source.
            System.arraycopy(this.data, 0, result.data, 0, this.size);
        }
        return result;
    }

    /**
     * Clears the current values in this list (although memory is not released).
     */
    public void clear() {
        // Unlike clear(true), this keeps the array for reuse.
        this.size = 0;
    }

    @Override
    public int hashCode()

    {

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

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(this.size);
        for (int i = 0; i < this.size; ++i) {
            out.writeInt(this.data[i]);
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final int n = in.readInt();
        this.data = new int[n];
        for (int i = 0; i < n; ++i) {
            this.data[i] = in.readInt();
        }
        this.size = n;
    }

}
