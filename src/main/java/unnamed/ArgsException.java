/*
 * Application exception built from a PrefError code and message arguments, always without a cause.
 */
package unnamed;

public class ArgsException extends AppException
{
    ArgsException(final PrefError error, final Object... args)
    {
        super(error, null, args);
    }
}
