/*
 * Anything that yields an int code; LocalizedException uses it as a string resource id for the
 * message.
 */
package unnamed;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface ErrorCodeSource
{
    public int getCode();
}
