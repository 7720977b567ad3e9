/*
 * Event carrying a user id and a flag for downloading user data; equality and hash combine both
 * values and ignore the inherited timestamp.
 */
package app.event;

import androidx.annotation.Nullable;

public final class LoadDataEvent extends TimestampedEvent {
  private final int userId;
  private final boolean downloadUserData;

  public final boolean getDownloadUserData() {
    return downloadUserData;
  }

  public final int getUserId() {
    return userId;
  }

  public LoadDataEvent(int userId, boolean downloadUserData) {
    this.userId = userId;
    this.downloadUserData = downloadUserData;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof LoadDataEvent) {
        LoadDataEvent other = (LoadDataEvent)obj;
        if (userId == other.userId && downloadUserData == other.downloadUserData) {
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
    // Combines the fields as userId*31 plus 1 or 0; for example, userId 2 with the flag set gives
    // 63, and large ids wrap around in int arithmetic.
    return userId * 31 + (downloadUserData ? 1 : 0);
  }

  @Override
  public String toString() {
    return "LoadDataEvent(userID=" + userId + ", downloadUserData=" + downloadUserData + ")";
  }
}
