/*
 * Mutable box for one value of type T, set and read through setValue and getValue; it starts as
 * null.
 */
package unnamed;

public final class ObjectHolder<T>
{
    private T value;

    public static <T> ObjectHolder<T> create()
    {
        return new ObjectHolder<T>();
    }

    public void setValue(final T value)
    {
        this.value = value;
    }

    public T getValue()
    {
        return this.value;
    }
}
