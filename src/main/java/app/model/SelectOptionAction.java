package app.model;

/**
 * The possible editcheck actions for a multiselect requiring multiple options in a group to be chosen
 */
public enum SelectOptionAction {
  /**
   * Keys differ from the constant names, so matching by key cannot use name() or valueOf.
   */
  SelectAll("select_all_options"),
  DeselectAll("deselect_all_options"),
  Default("default");

  private final String key;

  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  SelectOptionAction(String key) {
    this.key = key;
  }
}
