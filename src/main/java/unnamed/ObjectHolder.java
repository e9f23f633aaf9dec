package unnamed;

/**
 * Mutable holder for one object; it is null until setValue is called.
 */
public final class ObjectHolder
{
    private Object value;

    public static ObjectHolder create()
    {
        return new ObjectHolder();
    }

    public void setValue(final Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return this.value;
    }
}
