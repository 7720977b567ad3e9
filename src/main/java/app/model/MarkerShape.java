package app.model;

/**
 * Possible symbols used in the RECIST and RANO Baseline tables to mark tumors
 */
public enum MarkerShape {
  /**
   * a circled X
   */
  Circle,
  /**
   * a regular X
   */
  X,
  /**
   * a bolded X
   */
  BoldX,
  /**
   * a vertical line
   */
  Line,
  /**
   * a triangle
   */
  Triangle;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
