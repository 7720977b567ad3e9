/*
 * Each Object write shares its name with a typed abstract write, and the cast makes Java choose
 * the typed one, so none of them calls itself.
 */
package app.dao;

import app.model.PhotoCaptureFieldTemplate;

/**
 * PhotoCaptureFieldTemplate access. The untyped EntityDao writes cast to the entity type.
 */
public abstract class AbstractPhotoResponseDao implements EntityDao {
  public abstract long insert(PhotoCaptureFieldTemplate entity);

  public abstract void update(PhotoCaptureFieldTemplate entity);

  public abstract void delete(PhotoCaptureFieldTemplate entity);

  @Override
  public long insert(Object entity) {
    // Any other type throws ClassCastException before the typed insert runs.
    return insert((PhotoCaptureFieldTemplate) entity);
  }

  @Override
  public void update(Object entity) {
    update((PhotoCaptureFieldTemplate) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((PhotoCaptureFieldTemplate) entity);
  }
}
