/*
 * Iterates a TypedArrayList by reading its size and elements fields on every call, so changes made
 * between calls are seen. cursor is the next index to return. lastReturned is the index of the
 * latest result and is reset to -1 after remove, so a second remove without a next throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

class TypedArrayListIterator<E> implements Iterator<E> {
    
    /**
     * Computed once; when assertions are enabled for TypedArrayList, calling next past the end
     * throws AssertionError instead of returning null.
     */
    private static final boolean assertionsOff = !TypedArrayList.class.desiredAssertionStatus();
    
    final TypedArrayList list;
    int cursor;
    int lastReturned;
    
    TypedArrayListIterator(TypedArrayList list) {
        this.list = list;
        cursor = 0;
        lastReturned = -1;
    }
    
    @Override
    public boolean hasNext() {
        return cursor < list.size;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public E next() {
        if (!assertionsOff && !(cursor < list.size)) {
            throw new AssertionError();
        }
        if (cursor >= list.size) {
            return null;
        }
        try {
            final Object element = list.elements[cursor];
            lastReturned = cursor++;
            return (E) element;
        } catch (IndexOutOfBoundsException e) {
        }
        return null;
    }
    
    @Override
    public void remove() {
        if (lastReturned == -1) {
            throw new IllegalStateException();
        }
        try {
            list.removeAt(lastReturned);
            // The removed slot lies before the cursor, so stepping back keeps the next element
            // from being skipped; after next returns index 2, cursor 3 becomes 2.
            if (lastReturned < cursor) {
                --cursor;
            }
            lastReturned = -1;
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
