package app.model;

/**
 * All possible table border styles.
 */
public enum TableBorderStyle {
  /**
   * A table without any fences
   */
  Bare,
  /**
   * A table with a line at the beginning and at the row end
   */
  LineBeginEnd,
  /**
   * A table with a line at the beginning and row end as well as between sets of columns
   */
  LineBeginMiddleEnd,
  /**
   * A table with lines between column groups
   */
  LineGroups,
  /**
   * A table with fences between each cell
   */
  LineAll,
  /**
   * A table with fences between each cell as well as between column representing a question AND between the non user interface fields for a given column grouping
   */
  Boxes,
  /**
   * Declaration order fixes each constant's ordinal; WholeNumbers is last and has the highest
   * ordinal.
   */
  WholeNumbers;

  /**
   * Built once from values(), which lists constants in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
