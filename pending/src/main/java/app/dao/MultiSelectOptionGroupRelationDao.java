package app.dao;

import java.util.List;

public abstract class MultiSelectOptionGroupRelationDao implements EntityDao {
  /**
   * The implementation fills this with MultiSelectOptionGroupRelation rows and never returns null.
   */
  public abstract List findAllByGroupFieldTemplateId(int groupFieldTemplateId);
}
