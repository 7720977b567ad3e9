/*
 * Event carrying a network reachability flag; equality, hash and toString use only the flag, so
 * any two events with the same value are equal.
 */
package app.event;

import androidx.annotation.Nullable;

public final class NetworkReachabilityChangedEvent extends TimestampedEvent {
  private final boolean reachable;

  public final boolean getReachable() {
    return reachable;
  }

  public NetworkReachabilityChangedEvent(boolean reachable) {
    this.reachable = reachable;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    // A same-instance check short-circuits to true.
    if (this != obj) {
      if (obj instanceof NetworkReachabilityChangedEvent) {
        NetworkReachabilityChangedEvent other = (NetworkReachabilityChangedEvent)obj;
        if (reachable == other.reachable) {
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
    // Only two hash values occur: 1 for reachable and 0 otherwise.
    return reachable ? 1 : 0;
  }

  @Override
  public String toString() {
    return "NetworkReachabilityChangedEvent(reachable=" + reachable + ")";
  }
}
