/*
 * Immutable string tuple that prints in the same parenthesised, comma-separated form as
 * StringArray.
 */
package unnamed;

public final class StringTuple extends Tuple<String> {
  /**
   * Built from no items, so its storage is null, its size is 0 and it prints as ().
   */
  public static final StringTuple EMPTY = new StringTuple();

  public StringTuple(StringArray items){ super(items); }

  public StringTuple(String... items) { super(items); }

  @Override
  public String toString(){
    StringBuilder result = new StringBuilder(10000);
    result.append('(');
    int size = size();
    for(int i = 0; i < size; i++){
      if (i > 0)
        result.append(',');
      result.append((String)get(i));
    }
    result.append(')');
    return result.toString();
  }
}
