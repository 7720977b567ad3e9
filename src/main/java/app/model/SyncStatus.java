package app.model;

/**
 * All possible <code>Visit</code> Sync Statuses
 */
public enum SyncStatus {
  /**
   * Unknown Sync Status
   */
  Unknown,
  /**
   * Waiting to sync
   */
  Pending,
  /**
   * Currently syncing
   */
  Syncing,
  /**
   * Successfully Synced
   */
  Success,
  /**
   * Error in Sync Process
   */
  Error;

  /**
   * Built once from values(), in declaration order.
   */
  private static final kotlin.enums.EnumEntries<?> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
