/*
 * Formats clock times and durations for display. formatTime caches a medium-style DateFormat and
 * drops the cache whenever the default locale object changes. formatDuration picks one
 * DurationFormat pattern according to the size of the duration.
 */
package unnamed;

import static unnamed.DurationFormat.*;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormats
{
    private static DateFormat timeFormat = null;
    private static DateFormat dateFormat = null;
    private static Locale locale = null;

    public static String formatTime(long millisSinceEpoch) {
        return formatTime(new Date(millisSinceEpoch));
    }

    public static String formatTime(Date date) {
        resetOnLocaleChange();
        if (timeFormat == null) {
            timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        }
        return timeFormat.format(date);
    }

    private static void resetOnLocaleChange() {
        // Locales are compared by reference, so a different default Locale object, even one with
        // equal settings, clears the cached formats.
        if (Locale.getDefault() != locale) {
            timeFormat = null;
            dateFormat = null;
            locale = Locale.getDefault();
        }
    }

    public static String formatDuration(long durationMillis) {
        String result = null;
        // Below 300 ms the value shows as whole milliseconds; below 3000 ms it shows as fractional
        // seconds, e.g. 1500 gives 1.5.
        if (durationMillis < 300) {
            result = FRMT_DUR_MS_INT.formatWith(durationMillis);
        } else  if (durationMillis < 3000) {
            result = FRMT_DUR_SEC_FLT.formatWith(durationMillis * 0.001);
        } else {
            // Integer division drops leftover milliseconds, e.g. 125_999 ms gives 125 s, which
            // falls in the minutes-and-seconds band as 2 min 5 s.
            long totalSecs = durationMillis / 1000;
            if (totalSecs < 120) {
                result = FRMT_DUR_SEC_INT.formatWith(totalSecs);
            } else if (totalSecs < 1200) {
                long min = totalSecs / 60;
                long sec = totalSecs % 60;
                result = FRMT_DUR_MIN_EXT.formatWith(min, sec);
            } else if (totalSecs < 3000) {
                // From 20 up to 50 minutes only whole minutes are shown, e.g. 2999 s gives 49.
                long min = totalSecs/60;
                result = FRMT_DUR_MIN_INT.formatWith(min);
            } else if (totalSecs < 86_400) {
                long hour = totalSecs / 3600;
                // The remainder within the hour gives the minutes, e.g. 7_380 s gives 2 h and 3
                // min.
                long min = totalSecs % 3600 / 60;
                result = FRMT_DUR_HOU_EXT.formatWith(hour, min);
            } else {
                long days = totalSecs / 86_400;
                long hours = totalSecs % 86_400 / 3600;
                // A day is a whole number of hours, so totalSecs % 3600 gives the seconds within
                // the current hour. For example, 90_061 s gives 1 day, 1 h and 1 min.
                long min = totalSecs % 3600 / 60;
                result = FRMT_DUR_DAY_EXT.formatWith(days, hours, min);
            }
        }
        return result;
    }
}
