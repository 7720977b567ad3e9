/*
 * Event carrying a long form id; two instances are equal exactly when their ids match, regardless
 * of creation time.
 */
package app.event;

import androidx.annotation.Nullable;

public final class FormAvailabilityOpenedEvent extends IdentifiedEvent {
  private final long formId;

  public FormAvailabilityOpenedEvent(long formId) {
    this.formId = formId;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this != obj) {
      if (obj instanceof FormAvailabilityOpenedEvent) {
        FormAvailabilityOpenedEvent other = (FormAvailabilityOpenedEvent)obj;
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
    // Folds the 64-bit id into an int with Long.hashCode; for example, formId -1 hashes to 0, as
    // does formId 0.
    return Long.hashCode(formId);
  }

  @Override
  public String toString() {
    return "FormAvailabilityOpenedEvent(formID=" + formId + ")";
  }
}
