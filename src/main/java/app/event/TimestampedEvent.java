package app.event;

import java.util.Calendar;

/**
 * Provides just timestamp of the event.
 *
 */

public abstract class TimestampedEvent {
  /**
   * Taken at construction. getTimestamp returns this Calendar itself, not a copy.
   */
  private final Calendar timestamp = Calendar.getInstance();

  public final Calendar getTimestamp() {
    return timestamp;
  }
}
