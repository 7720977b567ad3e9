package app.model;

/**
 * All possible types comparison date types
 */
public enum DateComparison {
  /**
   * Comparing dates without time comparison
   */
  DayBefore,
  /**
   * Comparing dates with time comparison
   */
  SameDay;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
