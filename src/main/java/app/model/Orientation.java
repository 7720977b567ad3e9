package app.model;

/**
 * All possible orientations of <code>Field</code>s in a {@link Group}
 */
public enum Orientation {
  /**
   * Fields are arranged in a single row and multiple columns
   */
  Horizontal,
  /**
   * Fields are arranged in a single column and multiple rows
   */
  Vertical;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
