package app.model;

/**
 * Who entered activity log data: the subject, or a caregiver acting for the subject.
 */
public enum RespondentType {
  /**
   * Activity logs data logged by a subject
   */
  Subject,
  /**
   * Activity logs data logged on behalf of the subject by a caregiver
   */
  Caregiver;
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
