/*
 * Event carrying an int subject id, read through getSubjectId; equality and hash depend only on
 * that id, never on the creation timestamp.
 */
package app.event;

import androidx.annotation.Nullable;

public final class SubjectWillBeRemovedEvent extends TimestampedEvent {
  private final int subjectId;

  public final int getSubjectId() {
    return subjectId;
  }

  public SubjectWillBeRemovedEvent(int subjectId) {
    this.subjectId = subjectId;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof SubjectWillBeRemovedEvent) {
        SubjectWillBeRemovedEvent other = (SubjectWillBeRemovedEvent)obj;
        if (subjectId == other.subjectId) {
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
    // The id doubles as the hash; for example, subjectId 3 hashes to 3, which matches the id-only
    // equals.
    return subjectId;
  }

  @Override
  public String toString() {
    return "SubjectWillBeRemovedEvent(subjectID=" + subjectId + ")";
  }
}
