/*
 * Event reporting a finished logout for a user id and whether it timed out; both values decide
 * equality and hash, and the timestamp does not.
 */
package app.event;

import androidx.annotation.Nullable;

public final class LogOutCompletedEvent extends IdentifiedEvent {
  private final int userId;
  private final boolean timedOut;

  public final int getUserId() {
    return userId;
  }

  public final boolean getTimedOut() {
    return timedOut;
  }

  public LogOutCompletedEvent(int userId, boolean timedOut) {
    this.userId = userId;
    this.timedOut = timedOut;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof LogOutCompletedEvent) {
        LogOutCompletedEvent other = (LogOutCompletedEvent)obj;
        if (userId == other.userId && timedOut == other.timedOut) {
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
    // The hash is userId*31 plus 1 when timed out; for example, userId 10 without a timeout gives
    // 310.
    return userId * 31 + (timedOut ? 1 : 0);
  }

  @Override
  public String toString() {
    // The printed label for timedOut is isTimeOut.
    return "LogOutCompletedEvent(userID=" + userId + ", isTimeOut=" + timedOut + ")";
  }
}
