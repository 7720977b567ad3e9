/*
 * Immutable relation between a multi-select group field template and one of its option field
 * templates, carrying its own id. Two relations are equal only when the id, group and option ids
 * all match; they are checked in that order, and the first mismatch ends the check.
 */
package app.model;

public final class MultiSelectOptionGroupRelation {

  private final int id;

  private final int groupFieldTemplateId;

  private final int optionFieldTemplateId;

  public MultiSelectOptionGroupRelation(int id, int groupFieldTemplateId, int optionFieldTemplateId) {
    this.id = id;
    this.groupFieldTemplateId = groupFieldTemplateId;
    this.optionFieldTemplateId = optionFieldTemplateId;
  }

  public final int getGroupFieldTemplateId() {
    return this.groupFieldTemplateId;
  }

  public final int getId() {
    return this.id;
  }

  public final int getOptionFieldTemplateId() {
    return this.optionFieldTemplateId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof MultiSelectOptionGroupRelation)) {
      return false;
    } else {
      MultiSelectOptionGroupRelation other = (MultiSelectOptionGroupRelation) o;
      if (this.id != other.id) {
        return false;
      } else if (this.groupFieldTemplateId != other.groupFieldTemplateId) {
        return false;
      } else {
        return this.optionFieldTemplateId == other.optionFieldTemplateId;
      }
    }
  }

  @Override
  public int hashCode() {
    // Folds the ids left to right with multiplier 31: id 1, group 2, option 3 gives (1 * 31 + 2) *
    // 31 + 3 = 1026.
    return ((this.id * 31 + this.groupFieldTemplateId) * 31) + this.optionFieldTemplateId;
  }

  @Override
  public String toString() {
    return "MultiSelectOptionGroupRelation(id=" + this.id + ", groupFieldTemplateId=" + this.groupFieldTemplateId + ", optionFieldTemplateId=" + this.optionFieldTemplateId + ")";
  }
}
