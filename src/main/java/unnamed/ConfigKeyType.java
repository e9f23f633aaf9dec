/*
 * Key of a config or item: name() gives the key name, getLabel the display text.
 */
package unnamed;

public interface ConfigKeyType extends Labeled
{
    public String name();

    @Override
    public String getLabel();
}
