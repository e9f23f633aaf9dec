package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A logger that appends to a file.
 * 
 */
public final class FileLogger extends LogAppender {
	/**
	 * The simple class name doubles as the name of the temporary file used while rotating the log.
	 */
	private static final String TAG = FileLogger.class.getSimpleName();

	/**
	 * The default log file.
	 */
	public static final File LOG_FILE = new File(BaseApplication.getAppDir().getAbsolutePath(), "log.txt");

	/**
	 * The log path to use.
	 */
	private final File logPath;

	/**
	 * true if the file is flushed on each log event (flush is otherwise done by
	 * the system).
	 */
	private final boolean flushOnWrite;

	/**
	 * Handles to the opened log file and accessories.
	 */
	private BufferedWriter writer;
	private File file;
	private long bytesWritten;
	private DateFormat dateFormat;
	private DateFormat timeFormat;

	/**
	 * The file-log singleton.
	 */
	private static FileLogger instance;

	/**
	 * Shut-downs and removes the file logger singleton instance (if active).
	 */
	public static void shutdown() {
		// The instance is detached from Logger2 before it is closed, and the field is cleared so a
		// later install() creates a fresh logger.
		if (instance != null) {
			Logger2.removeAppender(instance);
			instance.close();
			instance = null;
		}
	}

	/**
	 * Creates the file logger singleton instance (if not yet present).
	 * 
	 * @param newlogPath
	 *            the new log path to use
	 * @param newFlushOnWrite
	 *            true if the file is flushed on each log event (flush is
	 *            otherwise done by the system)
	 */
	public static void install(final File newlogPath, final boolean newFlushOnWrite) {
		// Calls while an instance exists are ignored, including their path and flush arguments;
		// call shutdown() first to change them.
		if (instance == null) {
			instance = new FileLogger(newlogPath, newFlushOnWrite);
		}
	}

	/**
	 * Create a new file logging entry.
	 * 
	 * @param newLogPath
	 *            the new log path to use
	 * @param newFlushOnWrite
	 *            true if the file is flushed on each log event (flush is
	 *            otherwise done by the system)
	 */
	private FileLogger(final File newLogPath, final boolean newFlushOnWrite) {
		// Both fields must be set before open(), which reads logPath. The appender is registered
		// even if opening failed; it then drops every record because isOpen() is false.
		this.logPath = newLogPath;
		this.flushOnWrite = newFlushOnWrite;
		open();
		Logger2.addAppender(this);
	}

	/**
	 * Resolves the log file specification, creating it if not present, and
	 * falling back to the default log file if it is not writable.
	 * 
	 * @param logFile
	 *            the log file to resolve
	 * @return the resolved log file (they may be the same) or
	 *         <code>null</code> if none could be determined
	 */
	private static File resolveLogFile(final File logFile) {
		// A relative path that does not exist yet is made canonical before it is checked or
		// created.
		File file = logFile;
		try {
			if (!file.exists() && file.getPath().charAt(0) != '/')
				file = file.getCanonicalFile();
			if (file.exists()) {
				if (!file.canWrite()) {
					// The default file is the last fallback, so an unwritable default yields null
					// instead of recursing again.
					if (LOG_FILE.equals(file)) {
						Logger2.error("STD_LogFile", LogFileMessage.MSG_FLOG_FDEFAPP.format(LOG_FILE.getName()));
						file = null;
					} else {
						Logger2.warn("STD_LogFile", LogFileMessage.MSG_FLOG_FAPP.format(file));
						// Any other unwritable file falls back to the default log file.
						file = resolveLogFile(LOG_FILE);
					}
				}
			} else {
				// Missing parent directories are created first, because createNewFile() fails
				// without them.
				final File parent = file.getCanonicalFile().getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				if (!file.createNewFile()) {
					Logger2.warn("STD_LogFile", LogFileMessage.MSG_FLOG_FILE.format(file));
					file = resolveLogFile(LOG_FILE);
				}
			}
		} catch (final Throwable e) {
			// On any failure, the file reached so far is returned unchanged, so open() may still
			// try to write to it.
			Logger2.warn("STD_LogFile", LogFileMessage.MSG_FLOG_INIT.getLabel(), e);
		}
		return file;
	}

	/**
	 * Writes a string to the log file.
	 * 
	 * @param str
	 *            the string to write
	 * @throws IOException
	 *             the I/O error
	 */
	private void write(final String str) throws IOException {
		// This counts characters, not encoded bytes, so the rotation threshold is only approximate
		// for non-ASCII text.
		this.bytesWritten += str.length();
		this.writer.append(str);
	}

	/**
	 * Rotates the log file data (eliminates the first half of the file's data)
	 * if it exceeds 1MB size.
	 * 
	 * @throws IOException
	 *             the I/O error
	 */
	private void rotateIfNeeded() throws IOException {
		// The threshold is 1,000,000 counted characters. Since open() starts the count from the
		// file length, text from earlier sessions counts too.
		if (this.bytesWritten >= 1000000) {

			// Buffered output is flushed and the writer closed before cutting, so the file length
			// includes every record written so far.
			this.writer.flush();
			this.writer.close();
			final FileInputStream inputStream = new FileInputStream(this.file);
			// The kept tail is copied into a sibling file and then moved over the original.
			final File bak = new File(this.file.getParent(), TAG);
			FileOutputStream outputStream = null;
			try {
			// About the first half of the file by length is dropped. For example, a 1,200,000-byte
			// file keeps roughly its last 600,000 bytes.
			inputStream.skip(this.file.length() / 2);
			outputStream = new FileOutputStream(bak);
			final byte[] buffer = new byte[10000];
			// skip the rest of the partially cut line
			for (int c = inputStream.read(); c >= 0 && c != '\n'; c = inputStream.read()) {

			}
			// The remainder is copied in chunks of up to 10,000 bytes.
			for (int len = inputStream.read(buffer); len > 0; len = inputStream.read(buffer)) {
				outputStream.write(buffer, 0, len);
			}
			inputStream.close();
			outputStream.close();
			} finally {
				IoUtils.closeQuietly(inputStream);
				IoUtils.closeQuietly(outputStream);
			}
			// The original is removed before the rename so the target name is free.
			this.file.delete();
			bak.renameTo(this.file);
			// Reopening resets bytesWritten to the new, shorter file length.
			open();
		}
	}

	/**
	 * Closes the file writer if open (and also resets all fields).
	 */
	private void closeWriter() {
		// All fields are reset so isOpen() reports false until open() succeeds.
		IoUtils.closeQuietly(this.writer);
		this.writer = null;
		this.file = null;
		this.dateFormat = null;
		this.timeFormat = null;
	}

	/**
	 * Opens the file writer.
	 */
	private void open() {
		// Any previous writer is closed first, so open() also serves as reopen.
		closeWriter();
		try {
			this.file = resolveLogFile(this.logPath);
			if (this.file != null) {
				this.bytesWritten = this.file.length();
				// The formats use the default locale as of this open().
				this.dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
				this.timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
				// The writer appends with a 10,000-character buffer. Without flushOnWrite, output
				// reaches the file when the buffer fills, on rotation, or on close.
				this.writer = new BufferedWriter(new FileWriter(this.file, true), 10000);
			}
		} catch (final Throwable e) {
			// After a failure the logger stays closed and later records are dropped.
			Logger2.error("STD_LogFile", LogFileMessage.MSG_FLOG_INIT.getLabel(), e);
			closeWriter();
		}
	}

	/**
	 * Closes the log file.
	 */
	private synchronized void close() {
		closeWriter();
	}

	public boolean isOpen() {
		return this.writer != null;
	}

	@Override
	protected void append(final LogRecord record) {

		// Records that arrive while the logger is closed are dropped without notice.
		if (isOpen()) {
			final Date date = new Date(record.timestamp);
			// The lock keeps each record's fields together, serializes rotation, and confines the
			// DateFormat instances to one thread at a time.
			synchronized (this) {
				if (!isOpen()) {
					return;
				}
				try {
					// Each line has the form level;tag;date;time;message.
					write(record.level.name());
					write(";");
					write(record.tag);
					write(";");
					write(this.dateFormat.format(date));
					write(";");
					write(this.timeFormat.format(date));
					write(";");
					write(record.getFormattedMessage());
					this.writer.newLine();
					// The line separator is counted as one character whatever its real length.
					this.bytesWritten += 1;
					if (this.flushOnWrite) {
						this.writer.flush();
					}
					rotateIfNeeded();
				} catch (final IOException ioe) {
					// On a write error the file is resolved again, which may switch to the default
					// log file.
					closeWriter();
					open();
				}
			}
		}
	}
}
