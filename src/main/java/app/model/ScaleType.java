package app.model;

/**
 * Types of <code>ImageScale</code>s
 */
public enum ScaleType {
  /**
   * Multiple dropdowns: a string selector and a number selector from a defined range
   */
  None,
  /**
   * One dropdown for number selection within a defined range (e.g. 0-10)
   */
  Number,
  /**
   * One dropdown for percentage selection
   */
  Percentage,
  /**
   * One dropdown for fraction selection between 0 and 1 with one decimal place
   */
  Fraction,
  /**
   * One dropdown for face selection of satisfaction representation (e.g. angry through eager)
   */
  Face,
  /**
   * Last constant, so it has the highest ordinal; adding constants before it shifts its ordinal.
   */
  WholeNumbers;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
