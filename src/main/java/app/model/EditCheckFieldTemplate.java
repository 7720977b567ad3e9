/*
 * Immutable link between an edit check id and a field template id, compared and hashed by both ids
 * together.
 */
package app.model;

public final class EditCheckFieldTemplate {

  private final int editCheckId;

  private final int fieldTemplateId;

  public EditCheckFieldTemplate(int editCheckId, int fieldTemplateId) {
    this.editCheckId = editCheckId;
    this.fieldTemplateId = fieldTemplateId;
  }

  public final int getEditCheckId() {
    return this.editCheckId;
  }

  public final int getFieldTemplateId() {
    return this.fieldTemplateId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof EditCheckFieldTemplate)) {
      return false;
    } else {
      EditCheckFieldTemplate other = (EditCheckFieldTemplate) o;
      if (this.editCheckId != other.editCheckId) {
        return false;
      } else {
        return this.fieldTemplateId == other.fieldTemplateId;
      }
    }
  }

  @Override
  public int hashCode() {
    // Mixes the two ids with multiplier 31: edit check 2 with field template 5 gives 2 * 31 + 5 =
    // 67. Very large ids wrap on int overflow, which still yields a valid hash.
    return this.editCheckId * 31 + this.fieldTemplateId;
  }

  @Override
  public String toString() {
    return "EditCheck_FieldTemplate(editCheckId=" + this.editCheckId + ", fieldTemplateId=" + this.fieldTemplateId + ")";
  }
}
