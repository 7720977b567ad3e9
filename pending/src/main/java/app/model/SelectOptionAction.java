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

  private static final z5.a_2 entries = z5.b_2.a(values());

  SelectOptionAction(String key) {
    this.key = key;
  }
}
