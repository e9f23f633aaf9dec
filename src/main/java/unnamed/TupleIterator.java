package unnamed;

import java.util.Iterator;

class TupleIterator implements Iterator<Object> {
  final Tuple tuple;
  int index;

  TupleIterator(Tuple tuple){
    this.tuple = tuple;
    this.index = 0;
  }

  @Override
  public final boolean hasNext() { return index < tuple.size(); }

  @Override
  public final Object next() {
    assert index < tuple.size();
    Object result = null;
    try{
      result = tuple.items[index++];
    }
    catch (IndexOutOfBoundsException e){
      index = tuple.size();
    }
    return result;
  }

  @Override
  public void remove() {
    assert false;
  }
}
