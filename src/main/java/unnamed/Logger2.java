/*
 * Static logging front end: each call builds a LogRecord only when its priority reaches minLevel,
 * and debug calls also need debug logging enabled in BaseApplication. Records then go to every
 * registered appender. The short overloads supply fixed priorities of 10, 20, 30 and 40, and the
 * overloads that take a priority let a caller raise or lower one message against the threshold.
 * Adding, dispatching and the removal itself all synchronize on the appender list.
 */
package unnamed;

public final class Logger2 implements LogFacade {
  private static final TypedArrayList appenders = TypedArrayList.create(LogAppender.class);
  private static int minLevel = 10; // default priorities: debug 10, info 20, warn 30, error and critical 40

  private Logger2() { }

  public static int getMinLevel() { return minLevel; }

  /**
   * Negative values clamp to 0. Example: with 30, info at 20 is dropped while warn at 30 and error
   * at 40 pass.
   */
  public static void setMinLevel(int level) { minLevel = Math.max(0, level); }

  public static void addAppender(LogAppender appender){
    synchronized (appenders) {
      assert appenders.indexOf(appender) < 0;
      appenders.add(appender);
    }
  }

  public static void removeAppender(LogAppender appender){
    assert !(appender == null);
    assert appenders.indexOf(appender) >= 0;
    synchronized (appenders) {
      appenders.remove(appender);
    }
  }

  private static void dispatch(LogRecord data){
    // Callers have already filtered the record, so these asserts restate the checks made in the
    // public methods.
    assert data.priority >= minLevel;
    assert data.level != LogLevel.debug || BaseApplication.isDebugLogEnabled();
    synchronized (appenders) {
      // Walks from the last-added appender to the first, so newer appenders receive each record
      // earlier; holding the lock keeps the list fixed during the walk.
      for (int i = appenders.length() - 1; i >= 0; --i) {
        ((LogAppender) appenders.get(i)).append(data);
      }
    }
  }

  private static boolean isDebugEnabled(){
    return BaseApplication.isDebugLogEnabled();
  }

  public static void info(String tag, String template, Object... params){
    info(tag, 20, template, params);
  }

  public static void debug(String tag, String template, Object... params) {
    debug(tag, 10, template, params);
  }

  public static void warn(String tag, String template, Object... params) {
    warn(tag, 30, template, params);
  }

  public static void error(String tag, String template, Object... params){
    error(tag, 40, template, params);
  }

  public static void info(String tag, Object message){
    info(tag, 20, message);
  }

  public static void debug(String tag, Object message) {
    debug(tag, 10, message);
  }

  public static void warn(String tag, Object message) {
    warn(tag, 30, message);
  }

  public static void error(String tag, Object message) {
    error(tag, 40, message);
  }

  /**
   * Critical uses priority 40, the same as error, so the two always pass or fail the threshold
   * together.
   */
  public static void critical(String tag, Object message) { critical(tag, 40, message); }

  public static void info(String tag, int priority, Object message){
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.info, priority, message));
    }
  }

  public static void debug(String tag, int priority, Object message) {
    // Debug enablement is checked first, so a disabled debug log skips both the priority test and
    // record creation.
    if (isDebugEnabled() && priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.debug, priority, message));
    }
  }

  public static void warn(String tag, int priority, Object message) {
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.warning, priority, message));
    }
  }

  public static void error(String tag, int priority, Object message){
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.error, priority, message));
    }
  }

  public static void critical(String tag, int priority, Object message){
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.critical, priority, message));
    }
  }

  public static void info(String tag, int priority, String template, Object... params){
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.info, priority, template, params));
    }
  }

  public static void debug(String tag, int priority, String template, Object... params) {
    if (isDebugEnabled() && priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.debug, priority, template, params));
    }
  }

  public static void warn(String tag, int priority, String template, Object... params) {
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.warning, priority, template, params));
    }
  }

  public static void error(String tag, int priority, String template, Object... params){
    if (priority >= minLevel){
      dispatch(new LogRecord(tag, LogLevel.error, priority, template, params));
    }
  }

}
