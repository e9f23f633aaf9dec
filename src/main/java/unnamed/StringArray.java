/*
 * String-typed list whose copy, view and trim methods return String-specific types, and which
 * prints as a parenthesised, comma-separated list.
 */
package unnamed;

public final class StringArray extends TypedArrayList<String> {

  public StringArray() { super(String.class); }

  public StringArray(int capacity) { super(String.class, capacity); }

  @Override
  public Tuple<String> toView() { return toStringTuple(); }

  public StringTuple toStringTuple() { return new StringTuple(this); }

  @Override
  public TypedArrayList<String> copy() { return copyArray(); }

  public StringArray copyArray(){
    StringArray result = new StringArray();
    super.copyTo(result);
    return result;
  }

  @Override
  public TypedArrayList<String> trimToSize() { return normalized(); }

  public StringArray normalized(){
    // Trims the backing storage in place and returns the same instance rather than a copy.
    super.trimToSize(); return this;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(10000);
    result.append('(');
    for(int i = 0; i < size; ++i){
      if (i > 0)
        result.append(',');
      // Elements are read from the backing array directly; a null element prints as "null", so a
      // and null give (a,null).
      result.append(((String[]) elements)[i]);
    }
    result.append(')');
    return result.toString();
  }
}
