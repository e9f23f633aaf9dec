/*
 * Concrete BaseApplication with no extra behaviour, which getInstance creates when no application
 * exists.
 */
package unnamed;

import java.util.Date;

final class DefaultApplication extends BaseApplication
{
    DefaultApplication(final Class applClass, final String name, final int flags, final Date startTime)
    {
        super(applClass, name, flags, startTime);
    }
}
