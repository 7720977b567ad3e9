package app.event;

/**
 * There is no equals override, so equality is object identity.
 */
public final class SubjectLoadedEvent extends IdentifiedEvent {
  private final int enrollmentId;

  public SubjectLoadedEvent(int enrollmentId) {
    this.enrollmentId = enrollmentId;
  }

  /** The enrollment whose subject was loaded. */
  public final int getEnrollmentId() {
    return enrollmentId;
  }
}
