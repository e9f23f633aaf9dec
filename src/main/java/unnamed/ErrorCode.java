/*
 * Catalogue of error codes, each bound to a string resource id that doubles as its numeric code.
 * LocalizedException formats that resource with the exception's arguments to build the message.
 * The three factory methods create AppException instances for a code, with or without a cause and
 * arguments.
 */
package unnamed;

import fxa.std.R;

public enum ErrorCode implements ErrorCodeSource
{
    ERR_UNKNOWNERROR(R.string.FXA_ERR_UNKNOWNERROR),
    ERR_THROWABLE(R.string.FXA_ERR_THROWABLE),
    ERR_INTERRUPTED(R.string.FXA_ERR_INTERRUPTED),

    ERR_MALLOC(R.string.FXA_ERR_MALLOC),
    ERR_BUFFSZ(R.string.FXA_ERR_BUFFSZ),
    ERR_ARG(R.string.FXA_ERR_ARG),
    ERR_EXECCMD(R.string.FXA_ERR_EXECCMD),
    ERR_CONFIG_TOKEN(R.string.FXA_ERR_CONFIG_TOKEN),
    ERR_CONFIG_VALUE(R.string.FXA_ERR_CONFIG_VALUE),

    ERR_DATAFORMAT(R.string.FXA_ERR_DATAFORMAT),
    ERR_FILECREAT(R.string.FXA_ERR_FILECREAT),
    ERR_FILEOPEN(R.string.FXA_ERR_FILEOPEN),
    ERR_FILEEXT(R.string.FXA_ERR_FILEEXT),
    ERR_FILEFRMT(R.string.FXA_ERR_FILEFRMT),
    ERR_FILELOAD(R.string.FXA_ERR_FILELOAD),
    ERR_FILESAVE(R.string.FXA_ERR_FILESAVE),
    ERR_FILEWRITE(R.string.FXA_ERR_FILEWRITE),
    ERR_FILESAVETYPE(R.string.FXA_ERR_FILESAVETYPE),
    ERR_FILEEXPORT(R.string.FXA_ERR_FILEEXPORT),
    ERR_FILESUPPORT(R.string.FXA_ERR_FILESUPPORT),

    ERR_CERTLOAD(R.string.FXA_ERR_CERTLOAD);

    private final int messageResId;

    ErrorCode(final int messageResId)
    {
        this.messageResId = messageResId;
    }

    @Override
    public int getCode()
    {
        // The code is the resource id itself, so LocalizedException passes it straight to
        // getString together with the arguments.
        return messageResId;
    }

    public final AppException newExceptionWithCause(final Throwable ex, final Object... params)
    {
        return new AppException(this, ex, params);
    }

    public final AppException newException(final Object... params)
    {
        return new AppException(this, null, params);
    }

    /**
     * Unlike newException() with no arguments, which passes an empty array, this uses the
     * constructor that passes a null argument array.
     */
    public final AppException newDefaultException()
    {
        return new AppException(this, null);
    }
}
