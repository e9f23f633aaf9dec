/*
 * Version data read from the package's versionName, split on dots into major, minor and patch
 * numbers, plus the install date passed in. If the package info cannot be read, the name falls
 * back to "0.0.0". toString gives the full name and getShortVersion gives major.minor.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.Date;

public final class VersionInfo
{
    private final int major;
    private final int minor;
    private final int patch;
    private final String versionName;
    private final String shortVersion;
    private final Date installDate;

    VersionInfo(final Date installDate)
    {
        PackageInfo pInfo = null;
        try
        {
            pInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(
                        BaseApplication.getInstance().getPackageName(), 0);
        }
        catch (final Throwable ex)
        {
        }

        this.versionName = pInfo == null ? "0.0.0" : pInfo.versionName;
        final StringTuple versTuple = StringUtils.split(versionName, "\\.");
        // For "2.5.1" this gives major 2, minor 5, patch 1 and short version "2.5". For "3.x" the
        // minor part fails to parse and becomes 0, giving "3.0".
        this.major = parseVersionPart(versTuple, 0);
        this.minor = parseVersionPart(versTuple, 1);
        this.patch = parseVersionPart(versTuple, 2);
        this.shortVersion = major + "." + minor;

        this.installDate = installDate;
    }

    private static int parseVersionPart(final StringTuple versTuple, final int index)
    {
        int version = 0;
        // An index past the last part gives 0, as does a part that is not an integer.
        if (index >= versTuple.size())
            return version;

        try
        {
            version = Integer.parseInt((String) versTuple.get(index));
        }
        catch (final NumberFormatException e)
        {
        }
        return version;
    }

    public String getShortVersion()
    {
        return shortVersion;
    }

    public Date getInstallDate()
    {
        return installDate;
    }

    @Override
    public String toString()
    {
        return versionName;
    }
}
