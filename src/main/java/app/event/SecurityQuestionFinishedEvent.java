/*
 * Event recording whether the security question step was canceled; only the canceled flag decides
 * equality and hash.
 */
package app.event;

import androidx.annotation.Nullable;

public final class SecurityQuestionFinishedEvent extends TimestampedEvent {
  private final boolean canceled;

  public final boolean getCanceled() {
    return canceled;
  }

  public SecurityQuestionFinishedEvent(boolean canceled) {
    this.canceled = canceled;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof SecurityQuestionFinishedEvent) {
        SecurityQuestionFinishedEvent other = (SecurityQuestionFinishedEvent)obj;
        if (canceled == other.canceled) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // The hash is 1 when canceled and 0 otherwise.
    return canceled ? 1 : 0;
  }

  @Override
  public String toString() {
    // The printed name is SecurityQuestionFragmentFinishedEvent, not the class name, which matters
    // when searching logs.
    return "SecurityQuestionFragmentFinishedEvent(canceled=" + canceled + ")";
  }
}
