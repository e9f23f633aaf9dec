/*
 * Forwards each log record to the Android system log; install creates and registers the single
 * appender only on its first call.
 */
package unnamed;

import android.util.Log;

public final class LogcatLogger extends LogAppender {

	private static LogcatLogger instance;

	public static void install() {
		if (instance == null) {
			instance = new LogcatLogger();
		}
	}

	private LogcatLogger() {
		Logger2.addAppender(this);
	}

	@Override
	protected void append(final LogRecord record) {

		// The system log tag joins the app name and the record tag with a hyphen, such as
		// name-tag.
		final String sourceTag = BaseApplication.getAppName() + "-" + record.tag;
		switch (record.level) {
		case info:
			Log.i(sourceTag, record.getFormattedMessage());
			break;
		case warning:
			Log.w(sourceTag, record.getFormattedMessage());
			break;
		case error:
			Log.e(sourceTag, record.getFormattedMessage());
			break;
		// Critical records have no separate system level and are logged as errors.
		case critical:
			Log.e(sourceTag, record.getFormattedMessage());
			break;
		case debug:
			Log.d(sourceTag, record.getFormattedMessage());
			break;
		// With assertions off, an unlisted level is dropped silently.
		default:
			assert false;
		}
	}
}
