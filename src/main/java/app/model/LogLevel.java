package app.model;

/**
 * All possible <code>LogLevel</code>s
 */
public enum LogLevel {
  /**
   * Unknown Log Level
   */
  Unknown,
  /**
   * Trace Log Level
   */
  Trace,
  /**
   * Info Log Level
   */
  Info,
  /**
   * Warn Log Level
   */
  Warn,
  /**
   * Error Log Level
   */
  Error,
  /**
   * Critical Log Level
   */
  Critical;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
