/*
 * Application exception tied to an ErrorCodeSource and an optional cause. Both constructors pass a
 * null title to LocalizedException.
 */
package unnamed;

public class AppException extends LocalizedException
{
    protected AppException(final ErrorCodeSource code, final Throwable cause)
    {
        super(null, code, cause, (Object[]) null);
    }

    protected AppException(final ErrorCodeSource code, final Throwable cause, final Object... args)
    {
        super(null, code, cause, args);
    }
}
