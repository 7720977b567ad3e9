/*
 * Immutable record of an image scale template: its id, whether a scale number must be given, and
 * the field template it belongs to. All three fields take part in equality, hashing and toString.
 */
package app.model;

public final class ImageScaleTemplate {

  private final int id;

  private final boolean scaleNumberRequired;

  private final int fieldTemplateId;

  public ImageScaleTemplate(int id, boolean scaleNumberRequired, int fieldTemplateId) {
    this.id = id;
    this.scaleNumberRequired = scaleNumberRequired;
    this.fieldTemplateId = fieldTemplateId;
  }

  public final int getFieldTemplateId() {
    return this.fieldTemplateId;
  }

  public final int getId() {
    return this.id;
  }

  public final boolean isScaleNumberRequired() {
    return this.scaleNumberRequired;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof ImageScaleTemplate)) {
      return false;
    } else {
      ImageScaleTemplate other = (ImageScaleTemplate) o;
      if (this.id != other.id) {
        return false;
      } else if (this.scaleNumberRequired != other.scaleNumberRequired) {
        return false;
      } else {
        return this.fieldTemplateId == other.fieldTemplateId;
      }
    }
  }

  /**
   * Folds the three fields with multiplier 31, counting the boolean as 1 or 0: id 4, required,
   * field template 9 gives (4 * 31 + 1) * 31 + 9 = 3884.
   */
  @Override
  public int hashCode() {
    //noinspection PointlessBooleanExpression
    return ((this.id * 31 + (this.scaleNumberRequired == true ? 1 : 0)) * 31) + this.fieldTemplateId;
  }

  @Override
  public String toString() {
    return "ImageScaleTemplate(id=" + this.id + ", scaleNumberRequired=" + this.scaleNumberRequired + ", fieldTemplateId=" + this.fieldTemplateId + ")";
  }
}
