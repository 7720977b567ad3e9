/*
 * Adds to EntityDao a lookup listing relations for one groupFieldTemplateId.
 */
package app.dao;

import app.model.MultiSelectOptionGroupRelation;
import java.util.List;

public abstract class MultiSelectOptionGroupRelationDao implements EntityDao {
  public abstract List<MultiSelectOptionGroupRelation> findAllByGroupFieldTemplateId(int groupFieldTemplateId);
}
