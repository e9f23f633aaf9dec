/*
 * Output target for log records; Logger2 calls append for each dispatched record while holding its
 * appender lock.
 */
package unnamed;

public abstract class LogAppender {
  protected abstract void append(LogRecord log);
}
