/*
 * Something that can give a display label text.
 */
package unnamed;

public interface Labeled
{
    public String getLabel();
}
