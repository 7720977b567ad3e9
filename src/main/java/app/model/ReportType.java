package app.model;

/**
 * All possible <code>ReportType</code>s
 */
public enum ReportType {
  /**
   * Activity Logs Report Type
   */
  ActivityLogs,
  /**
   * Form Submission Report Type
   */
  FormSubmission;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
