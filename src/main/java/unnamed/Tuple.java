/*
 * Immutable, fixed sequence built by copying either a TypedArrayList or an array, with equality
 * defined by contents and iteration through TupleIterator. An empty input is stored as a null
 * array, so size is 0 and isEmpty, toArray, first and last report emptiness through that null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.RandomAccess;

@SuppressWarnings("unchecked")
public class Tuple<T> implements Serializable, Iterable<T>, RandomAccess {
  final Object[] items;

  public Tuple(TypedArrayList<? extends T> items){
    if(items == null || items.isEmpty()){
      this.items = null;
    }else {
      this.items = items.copy().toArray();
    }
  }

  public Tuple(T... items){
    if(items == null || items.length == 0){
      this.items = null;
    }else{
      this.items = items.clone();
    }
  }

  public static <T> Tuple<T> of(T... items){
    return new Tuple<T>(items);
  }

  public final int indexOf(Object item) {
    return indexOf(item, 0);
  }

  public final int indexOf(Object item, int index) {
    // Null is matched by identity and other items by equals, starting the search at index.
    if (item == null) {
      for (int i = index, size = size(); i < size; ++i)
        if (items[i] == null)
          return i;
    }
    else {
      for (int i = index, size = size(); i < size; ++i)
        if (item.equals(items[i]))
          return i;
    }
    return -1;
  }

  public final T get(int index){
    assert index >= 0 && index < size();
    return (T) items[index];
  }

  public final boolean isEmpty(){
    return items == null;
  }

  public final boolean matches(TypedArrayList<?> another){
    // Equal when the list has the same length and, for a non-empty tuple, the same contents in
    // order.
    return another != null && size() == another.length() && (isEmpty() || new TypedArrayList<Object>(items).contentEquals(another));
  }

  public final boolean equalItems(Tuple<?> another){
    // Arrays.equals treats two null arrays as equal, so any two empty tuples match.
    return this == another || !(another == null) && Arrays.equals(items, another.items);
  }

  public final int size(){
    return items == null ? 0 : items.length;
  }

  public final T[] toArray(){
    return isEmpty() ? null : (T[]) items.clone();
  }

  public final T first(){
    return isEmpty() ? null : (T) items[0];
  }

  public final T last(){
    return isEmpty() ? null : (T) items[size() - 1];
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with equals, which can also report a tuple equal
    // to a TypedArrayList with the same contents.
    return 0;
  }

  @Override
  public boolean equals(Object another) {
    if (another instanceof TypedArrayList)
      return matches(((TypedArrayList<?>)another));
    if (another instanceof Tuple)
      return equalItems((Tuple<?>)another);
    return false;
  }

  @Override
  public Iterator<T> iterator() {
    return new TupleIterator<T>(this);
  }
}
