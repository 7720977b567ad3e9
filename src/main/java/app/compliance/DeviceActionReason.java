/*
 * Enumerates reasons for a device action, each with a fixed integer code returned by getCode.
 */
package app.compliance;

/** Reason for the action on device. */
public enum DeviceActionReason {
  ANCHOR_APP(1),

  ANCHOR_APP_UN_INSTALLED(2),

  MAX_ATTEMPT_VIOLATION(3),

  USER_DELETE_ACCOUNT_AND_SERVICE(4),

  APP_STATUS_ENDPOINT(5),

  BREAK_MDM_COMMAND(6),

  /**
   * Code 7 is skipped, so from here the code equals ordinal plus 2; for example,
   * COMPROMISE_DETECTED_AW has ordinal 6 and code 8.
   */
  COMPROMISE_DETECTED_AW(8),

  COMPROMISE_DETECTED_ENSURE_IT(9),

  COMPROMISE_DETECTED_GUARD_IT(10),

  REQUESTED_BY_APP(11),

  CTS_INCOMPATIBLE(12),

  UNKNOWN(13),

  NON_COMPLIANT(14),

  APP_NOT_SUPPORTED(15),

  APP_INACTIVITY(16),

  APP_INITIALIZATION_FAILED(17);

  private int code;

  DeviceActionReason(int c) {
    code = c;
  }

  public int getCode() {
    return code;
  }
}
