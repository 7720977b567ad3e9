/*
 * Event carrying an int study id; equality and hash use only that id, so events for the same study
 * are interchangeable as keys.
 */
package app.event;

import androidx.annotation.Nullable;

public final class StudyConfigurationUpdatedEvent extends TimestampedEvent {
  private final int studyId;

  public final int getStudyId() {
    return studyId;
  }

  public StudyConfigurationUpdatedEvent(int studyId) {
    this.studyId = studyId;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof StudyConfigurationUpdatedEvent) {
        StudyConfigurationUpdatedEvent other = (StudyConfigurationUpdatedEvent)obj;
        if (studyId == other.studyId) {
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
    return studyId;
  }

  @Override
  public String toString() {
    // Prints as StudyConfigurationWasUpdated rather than the class name, so logs show that label.
    return "StudyConfigurationWasUpdated(studyID=" + studyId + ")";
  }
}
