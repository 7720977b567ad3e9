package app.model;

/**
 * All possible vertical positions for form messages, both per user and system messages.
 */
public enum VerticalPosition {
  /**
   * Area with navigation buttons (e.g. 'Previous', 'Save', 'Next')
   */
  Bottom,
  /**
   * Area above the default top title (field name in bold width field type font size)
   */
  Top;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
