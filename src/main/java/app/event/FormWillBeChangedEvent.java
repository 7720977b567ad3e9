/*
 * Event carrying an int form id; instances with the same id are equal and share a hash, whatever
 * their timestamps.
 */
package app.event;

import androidx.annotation.Nullable;

public final class FormWillBeChangedEvent extends TimestampedEvent {
  private final int formId;

  public final int getFormId() {
    return formId;
  }

  public FormWillBeChangedEvent(int formId) {
    this.formId = formId;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof FormWillBeChangedEvent) {
        FormWillBeChangedEvent other = (FormWillBeChangedEvent)obj;
        if (formId == other.formId) {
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
    // The id itself is the hash; negative ids give negative hashes, which hash-based collections
    // accept.
    return formId;
  }

  @Override
  public String toString() {
    return "FormWillBeChangedEvent(formID=" + formId + ")";
  }
}
