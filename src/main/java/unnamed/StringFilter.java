/*
 * Per-line hook for the IoUtils text reads and writes; the base filter returns each line
 * unchanged.
 */
package unnamed;

public class StringFilter
{
    public String filter(String inputString) { return inputString; }
}
