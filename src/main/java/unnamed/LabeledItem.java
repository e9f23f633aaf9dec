/*
 * Subtype of Labeled that adds no members of its own.
 */
package unnamed;

public interface LabeledItem extends Labeled
{
}
