/*
 * Pairs typed DynamicListFormTemplate reads and writes with the untyped EntityDao writes. insert
 * and update forward to insertRecord and updateRecord, and delete forwards to the typed delete.
 */
package app.dao;

import app.model.DynamicListFormTemplate;

/**
 * DynamicListFormTemplate access. The untyped EntityDao writes cast to the entity type.
 */
public abstract class AbstractSectionDao implements EntityDao {
  public abstract long insertRecord(DynamicListFormTemplate entity);

  public abstract void updateRecord(DynamicListFormTemplate entity);

  public abstract DynamicListFormTemplate getById(int formTemplateId);

  public abstract DynamicListFormTemplate getByKey(int subjectId);

  public abstract void delete(DynamicListFormTemplate entity);

  @Override
  public long insert(Object entity) {
    return insertRecord((DynamicListFormTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    updateRecord((DynamicListFormTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    // The cast selects the typed delete overload, so this method does not call itself; a wrong
    // type throws ClassCastException.
    delete((DynamicListFormTemplate) entity);
  }
}
