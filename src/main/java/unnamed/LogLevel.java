/*
 * Names a record's severity and pairs it with a LogFlag. Declaration order is not severity order;
 * Logger2 expresses severity through numeric priorities.
 */
package unnamed;

public enum LogLevel {
  info(LogFlag.ftInfo),
  debug(LogFlag.ftDebug),
  warning(LogFlag.ftWarn),
  error(LogFlag.ftErrors),
  critical(LogFlag.ftCritical);

  public final LogFlag flag;

  LogLevel(LogFlag flag){
    this.flag = flag;
  }
}
