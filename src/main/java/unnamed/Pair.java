/*
 * Holds two untyped values in public fields; toString prints them as (first | second), writing
 * null for an empty side.
 */
package unnamed;

public class Pair {
    
    public Object first;
    public Object second;
    
    public Pair() {
    }
    
    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
    
    public static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }
    
    @Override
    public String toString() {
        // The capacity of 100 is only a sizing hint; longer output still grows the builder.
        final StringBuilder str = new StringBuilder(100);
        str.append('(').append(this.first == null ? "null" : this.first)
        .append(" | ").append(this.second == null ? "null" : this.second)
        .append(')');
        return str.toString();
    }
    
}
