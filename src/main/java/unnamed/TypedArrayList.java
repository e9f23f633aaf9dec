/*
 * Growable list backed by an array that reflection creates with the element class, so the backing
 * array has that runtime component type. elements may stay null until the list first grows;
 * capacity() treats that as zero, and add grows the capacity by doubling, starting from 10. size
 * counts the live slots, and removeAt and reset clear the slots they vacate. equals compares
 * contents with another list or with a Tuple. Iteration goes through TypedArrayListIterator, which
 * reads size and elements directly.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.RandomAccess;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TypedArrayList<E> implements Serializable, Iterable<E>, RandomAccess {
    
    // Component type of every backing array; Object when none is given.
    protected final Class elementType;
    
    // Null until capacity is first needed; may hold unused slots past size.
    protected Object[] elements;
    
    protected int size;
    
    public TypedArrayList(Class elementType) {
        this.elementType = (elementType == null) ? Object.class : elementType;
    }
    
    public TypedArrayList(Class elementType, int initialCapacity) {
        this.elementType = (elementType == null) ? Object.class : elementType;
        ensureCapacity(initialCapacity);
    }
    
    public TypedArrayList(Object... initialElements) {
        assert (initialElements != null);
        // The given array is adopted without copying, and its component type becomes the element
        // type; passing a String[] fixes elementType to String.
        this.elementType = initialElements.getClass().getComponentType();
        this.elements = initialElements;
        this.size = initialElements.length;
    }
    
    public static <E> TypedArrayList<E> create(Class<? extends E> elementType) {
        return new TypedArrayList<E>(elementType);
    }
    
    public static <E> TypedArrayList<E> create(Class<? extends E> elementType, int initialCapacity) {
        return new TypedArrayList<E>(elementType, initialCapacity);
    }
    
    private Object[] newArray(Class elementType, int capacity) {
        // Array.newInstance creates a real array of elementType, so storing an object of another
        // class into it throws ArrayStoreException.
        return (Object[]) (Array.newInstance(elementType, capacity));
    }
    
    public final int indexOfFrom(Object element, int start) {
        if (element == null) {
            // Null is matched by identity because it has no equals; other values are matched with
            // element.equals.
            for (int i = start, m = length(); i < m; ++i) {
                if (elements[i] == null) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = start, m = length(); i < m; ++i) {
            if (element.equals(elements[i])) {
                return i;
            }
        }
        return -1;
    }
    
    public Tuple<E> toView() {
        return new Tuple<E>(this);
    }
    
    public final void setSize(int newSize) {
        // Growing the size exposes slots beyond the old size; shrinking leaves the dropped slots'
        // contents in place.
        ensureCapacity(newSize);
        this.size = newSize;
    }
    
    public final void set(int index, E value) {
        assert ((index >= 0) && (index < size));
        elements[index] = value;
    }
    
    public final void add(E element) {
        if (size >= capacity()) {
            // Doubling keeps appends cheap on average: capacities go 10, 20, 40.
            ensureCapacity(capacity() == 0 ? 10 : capacity() * 2);
        }
        elements[size++] = element;
    }
    
    public void reset(boolean free) {
        // Nulls every slot so the list holds no references. With free, the array is released too
        // and capacity() becomes 0. A list that never allocated is left untouched.
        if (elements != null) {
            Arrays.fill(elements, null);
            if (free) {
                elements = null;
            }
            size = 0;
        }
    }
    
    // Replaces the current contents with the given elements.
    public final void addAll(Object... moreElements) {
        // Clearing first makes this a replacement rather than an append; a null argument leaves
        // the list empty.
        clear();
        if (moreElements != null) {
            for (final Object element : moreElements) {
                add((E) element);
            }
        }
    }
    
    public final boolean contentEquals(TypedArrayList other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.size != size) {
            return false;
        }
        if (size == 0) {
            return true;
        }
        for (int i = 0; i < size; ++i) {
            final Object e1 = elements[i];
            final Object e2 = other.elements[i];
            // A null slot matches only null; any other slot is compared with this list's element's
            // equals.
            if (e1 == null ? e2 != null : !e1.equals(e2)) {
                return false;
            }
        }
        return true;
    }
    
    public final boolean contentEquals(Tuple other) {
        // Delegates to Tuple.matches; a null Tuple is never equal.
        return (other == null) ? false : other.matches(this);
    }
    
    public final void ensureCapacity(int newCapacity) {
        if (newCapacity > capacity()) {
            // Copies only the live prefix; capacity grows here but never shrinks.
            final Object[] newElements = newArray(elementType, newCapacity);
            if (size > 0) {
                System.arraycopy(elements, 0, newElements, 0, size);
            }
            elements = newElements;
        }
    }
    
    public final void copyTo(TypedArrayList other) {
        // The target is freed and then resized, so its old contents and array are replaced by a
        // new array of the target's own element type.
        other.reset(true);
        other.setSize(length());
        if (!isEmpty()) {
            System.arraycopy(elements, 0, other.elements, 0, length());
        }
    }
    
    public final boolean isEmpty() {
        return (size == 0);
    }
    
    public final boolean remove(Object element) {
        assert (element != null);
        final int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }
    
    public final int length() {
        return size;
    }
    
    public final E get(int index) {
        assert ((index >= 0) && (index < size));
        return (E) elements[index];
    }
    
    public final int indexOf(Object element) {
        return indexOfFrom(element, 0);
    }
    
    public final void clear() {
        reset(false);
    }
    
    public final void removeAt(int index) {
        assert ((index >= 0) && (index < size));
        // Shifts the tail left by one, so removing index 1 of [a, b, c] gives [a, c], and the old
        // last slot is nulled.
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
    }
    
    public final int capacity() {
        return elements == null ? 0 : elements.length;
    }
    
    @Override
    public boolean equals(Object other) {
        // Accepts another list or a Tuple; any other object is unequal.
        return (other instanceof TypedArrayList) ? contentEquals((TypedArrayList) other)
        : (other instanceof Tuple) ? contentEquals((Tuple) other) : false;
    }
    
    public TypedArrayList<E> copy() {
        // The copy gets its own array of exactly length() slots, sized through setSize, while the
        // element objects themselves are shared.
        final TypedArrayList<E> copy = new TypedArrayList<E>(elementType);
        if (!isEmpty()) {
            copy.setSize(length());
            System.arraycopy(elements, 0, copy.elements, 0, length());
        }
        return copy;
    }
    
    public TypedArrayList<E> trimToSize() {
        if (elements != null && elements.length != size) {
            // Reallocates to exactly size slots; an empty list gets a zero-length array rather
            // than null.
            final Object[] newElements = newArray(elementType, size);
            System.arraycopy(elements, 0, newElements, 0, size);
            elements = newElements;
        }
        return this;
    }
    
    public final E[] toArray() {
        // Returns the backing array itself, including any unused slots past size, so writes
        // through it change the list.
        return (E[]) elements;
    }
    
    @Override
    public int hashCode() {
        // Constant hash, consistent with the content-based equals.
        return 0;
    }
    
    public final E first() {
        // Returns null both for an empty list and for a stored null.
        return size == 0 ? null : (E) elements[0];
    }
    
    @Override
    public final Iterator<E> iterator() {
        return new TypedArrayListIterator<E>(this);
    }
    
    public final E last() {
        return size == 0 ? null : (E) elements[size - 1];
    }
}
