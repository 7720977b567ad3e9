package app.model;

/**
 * All possible <code>Subject</code> Login Methods
 */
public enum ExternalUserType {
  /**
   * eCOA Subjects
   */
  ecoaUser("ecoa"),
  /**
   * Subjects of the external subject portal
   */
  myMedidataUser("mymedidata");

  /**
   * A lowercase key that differs from the constant name.
   */
  private final String value;

  ExternalUserType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }

  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
