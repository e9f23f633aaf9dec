/*
 * Captures one log event at construction time and renders it on demand. The message is formatted
 * lazily with String.format and cached, and toString builds "tag | HH:mm:ss | level | message" in
 * a shared builder. The static lock guards that builder and the shared SimpleDateFormat, which is
 * not thread-safe.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogRecord {
  private static final Object lock = new Object();
  private static final StringBuilder buffer = new StringBuilder(1000);
  private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  private String formatted;
  public final long timestamp;
  public final String tag;
  public final LogLevel level;
  public final int priority;
  public final String template;
  public final Object[] args;

  LogRecord(String tag, LogLevel level, int priority, Object message){
    this.timestamp = System.currentTimeMillis();
    this.tag = tag;
    this.level = level;
    this.priority = priority;
    // A null message becomes the text "null", and surrounding whitespace is trimmed.
    this.template = (message == null ? "null" : message.toString().trim());
    this.args = null;
  }

  LogRecord(String tag, LogLevel level, int priority, String template, Object... params){
    assert !IoUtils.isEmpty(template); // Use logger simpler message without params
    this.timestamp = System.currentTimeMillis();
    this.tag = tag;
    this.level = level;
    this.priority = priority;
    this.template = (template == null ? "null" : template.trim());
    this.args = params;
  }

  public String getFormattedMessage(){
    if (formatted != null) return formatted;
    // With no arguments the template is returned unformatted, so a literal % in a plain message is
    // never parsed.
    if (IoUtils.isEmpty(args)){
      formatted = template;
      return formatted;
    }
    synchronized (lock) {
      try {
         // Locale.US fixes the digit and decimal style; "Upgrade DB '%s': %d -> %d." with ("main",
         // 1, 2) gives "Upgrade DB 'main': 1 -> 2.". A template that fails to format falls back to
         // its raw text.
         formatted = String.format(Locale.US, template, args);
      } catch (Throwable ex) {
        formatted = template;
      }
      return formatted;
    }
  }

  @Override
  public String toString(){
    synchronized (lock) {
      buffer.setLength(0);
      return
        buffer.append(tag)
              .append(" | ")
              .append(timeFormat.format(new Date(timestamp)))
              .append(" | ")
              .append(level.name())
              .append(" | ")
              .append(getFormattedMessage())
              .toString();
    }
  }
}
