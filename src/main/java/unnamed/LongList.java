package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A very simple resizable list of long numbers.
 */
public final class LongList implements Serializable

{

    private static final long[] EMPTY = new long[0];

    /**
     * The data (if any).
     */
    private transient long[] data;

    /**
     * The list size.
     */
    private transient int size;

    /**
     * Creates an empty list.
     */
    public LongList()

    {

    }

    /**
     * Creates a new list with the given initial capacity. The capacity will
     * grow automatically if insufficient.
     * 
     * @param newCapacity
     *            the new capacity.
     */
    public LongList(final int newCapacity)

    {

        // Zero leaves the array unallocated, while a negative value allocates the default of 10.
        ensureCapacity(newCapacity);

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

            final long[] newData = new long[newDataCapacity];
            if (this.size > 0) {
                System.arraycopy(this.data, 0, newData, 0, this.size);
            }
            this.data = newData;
        }
    }

    /**
     * Adds a new value at the end of the list. The list is automatically
     * resized if needed.
     * 
     * @param val
     *            the value to add
     */
    public void add(final long val) {
        // The list grows only when full, by the automatic step.
        if (this.size >= capacity()) {
            ensureCapacity(-1);
        }
        this.data[this.size++] = val;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof LongList && isEqualTo((LongList) obj);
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
    public boolean isEqualTo(final LongList pL) {
        if (pL == null || pL.size != this.size) {
            return false;
        }
        // Two empty lists are always equal, as are lists sharing one array with equal sizes.
        if (this.size == 0 || this.data == pL.data) {
            return true;
        }
        // Only the first size values are compared; spare capacity is ignored.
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
     * Gets the value at the given index.
     * 
     * @param idx
     *            the index in the list
     * @return the value
     */
    public long get(final int idx) {
        // The range check runs only when assertions are enabled; otherwise only the array bounds
        // apply.
        assert idx >= 0 && idx < this.size;
        return this.data[idx];
    }

    /**
     * Returns the current list capacity.
     * 
     * @return the list capacity
     */
    public int capacity() {
        return this.data == null ? 0 : this.data.length;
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
            out.writeLong(this.data[i]);
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final int n = in.readInt();
        ensureCapacity(n);
        for (int i = 0; i < n; ++i) {
            add(in.readLong());
        }
    }

}
