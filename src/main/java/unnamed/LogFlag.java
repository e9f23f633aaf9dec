/*
 * Flag values that each LogLevel carries in its flag field, one per level.
 */
package unnamed;

public enum LogFlag {
	ftDebug,
	ftInfo,
	ftWarn,
	ftErrors,
	ftCritical
}
