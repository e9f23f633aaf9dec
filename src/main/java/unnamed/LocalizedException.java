/*
 * Exception whose message is loaded lazily from the string resource named by its error code,
 * formatted with the stored arguments and cached. It can be prefixed by a title and followed by
 * the cause. The ...AndLog methods log at SEVERE the first time a logging call runs. getMessage,
 * getLocalizedMessage and toString build the full text without logging.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalizedException extends Exception
{
    private static final Logger logger = Logger.getLogger(LocalizedException.class.getName());

    private final TypedArrayList<Object> argsHolder = TypedArrayList.create(Object.class);

    private String cachedMessage;
    /**
     * Once true, later logging calls return the text without logging again.
     */
    private boolean logged;

    protected String title;
    protected ErrorCodeSource errorCode;
    /**
     * The constructor never hands this to a Throwable constructor; it reaches output through
     * getFullTextAndLog.
     */
    protected Throwable cause;

    LocalizedException(final String title, final ErrorCodeSource code, final Throwable cause, final Object... args)
    {
        this.argsHolder.addAll(args);
        this.logged = false;
        this.title = title;
        this.errorCode = code;
        this.cause = cause;
    }

    private String loadMessage()
    {
        if (this.cachedMessage != null)
            return this.cachedMessage;
        else
        {
            // Needs the application singleton for resources; caching means the lookup and
            // formatting run once per exception.
            this.cachedMessage = BaseApplication.getInstance().getString(errorCode.getCode(), 
                argsHolder.trimToSize().toArray());
            return this.cachedMessage;
        }
    }

    public final String getText()
    {
        return getTextAndLog(true);
    }

    public final String getTextAndLog(final boolean log)
    {
        final String text = loadMessage();
        if ((!logged) && (log))
        {
            logger.log(Level.SEVERE, text);
            logged = true;
        }
        return text;
    }

    public final String getFullText()
    {
        return getFullTextAndLog(true);
    }

    /**
     * Example: title "Load", message "File missing" and a cause give "Load: File missing", then a
     * newline and the cause's toString. Without a title the text is just the message plus the
     * cause line.
     */
    public final String getFullTextAndLog(final boolean log)
    {
        final String text = loadMessage();
        StringBuilder output = null;
        String temp = text;
        if (!IoUtils.isEmpty(title))
        {
            if (output == null)
                output = new StringBuilder(1000);
            output.append(title).append(": ").append(text);
            temp = output.toString();
            output.setLength(0);
        }
        if (cause != null)
        {
            if (output == null)
                output = new StringBuilder(1000);
            output.append(temp);
            // No newline is added when the text so far is empty, so the cause then stands alone.
            if (!IoUtils.isEmpty(temp))
                output.append('\n');

            output.append(cause);
            temp = output.toString();
            output.setLength(0);
        }
        // Shares the logged flag with getTextAndLog, so whichever logs first suppresses any later
        // logging by either.
        if ((!logged) && (log))
        {
            logger.log(Level.SEVERE, temp);
            logged = true;
        }
        return temp;
    }

    @Override
    public final String getLocalizedMessage()
    {
        return getFullTextAndLog(false);
    }

    @Override
    public final String getMessage()
    {
        return getFullTextAndLog(false);
    }

    @Override
    public String toString()
    {
        return getFullTextAndLog(false);
    }
}
