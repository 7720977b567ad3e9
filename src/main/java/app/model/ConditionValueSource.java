package app.model;

/**
 * The possible sources of data for a branching condition
 */
public enum ConditionValueSource {
  /**
   * statically set by admin in desktop
   */
  CompareValue,
  /**
   * chosen or entered by the user in the app
   */
  UserEntry,
  /**
   * provided by a function at runtime
   */
  FunctionName;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
