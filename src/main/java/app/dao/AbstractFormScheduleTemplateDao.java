/*
 * Typed FormScheduleTemplate reads and writes behind the untyped EntityDao contract. Each Object
 * write casts and forwards to its typed twin, so a wrong type throws ClassCastException before any
 * write.
 */
package app.dao;

import app.model.FormScheduleTemplate;

import java.util.List;

/**
 * FormScheduleTemplate access. The untyped EntityDao writes cast to the entity type.
 */
public abstract class AbstractFormScheduleTemplateDao implements EntityDao {
  public abstract long insertRecord(FormScheduleTemplate entity);

  public abstract void updateRecord(FormScheduleTemplate entity);

  public abstract FormScheduleTemplate getById(int id);

  public abstract FormScheduleTemplate findById(int formScheduleId);

  public abstract void delete(FormScheduleTemplate entity);

  public abstract List<FormScheduleTemplate> getList(int formTemplateId);

  @Override
  public long insert(Object entity) {
    return insertRecord((FormScheduleTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    updateRecord((FormScheduleTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    // The cast makes Java pick the typed delete overload, so this method does not call itself.
    delete((FormScheduleTemplate) entity);
  }
}
