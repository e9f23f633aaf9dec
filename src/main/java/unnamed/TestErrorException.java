/*
 * Error exception built from a TestErrorCode, with optional format arguments and a null second
 * argument.
 */
package unnamed;

public final class TestErrorException extends AppException
{
    TestErrorException(TestErrorCode code)
    {
        super(code, null);
    }

    TestErrorException(TestErrorCode code, Object... args)
    {
        super(code, null, args);
    }
}
