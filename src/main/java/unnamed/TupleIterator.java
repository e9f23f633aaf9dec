/*
 * Walks a tuple's items in order from the first to the last.
 */
package unnamed;

import java.util.Iterator;

class TupleIterator<T> implements Iterator<T> {
  final Tuple<T> tuple;
  int index;

  TupleIterator(Tuple<T> tuple){
    this.tuple = tuple;
    this.index = 0;
  }

  @Override
  public final boolean hasNext() { return index < tuple.size(); }

  @Override
  @SuppressWarnings("unchecked")
  public final T next() {
    assert index < tuple.size();
    Object result = null;
    // Past the end, the array access throws an ArrayIndexOutOfBoundsException, which this catch
    // covers; index is then pinned at size and null is returned.
    try{
      result = tuple.items[index++];
    }
    catch (IndexOutOfBoundsException e){
      index = tuple.size();
    }
    return (T) result;
  }

  @Override
  public void remove() {
    // Removal is not supported; the assert fires only when assertions are enabled.
    assert false;
  }
}
