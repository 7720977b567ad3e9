/*
 * Abstract FileBlob store whose EntityDao insert, update and delete taking Object cast the
 * argument to FileBlob and forward to the typed abstract versions, so passing any other type
 * throws ClassCastException.
 */
package app.dao;

import app.model.FileBlob;

public abstract class BaseFileBlobDao implements EntityDao {

    public abstract FileBlob getFileBlob(int fileId);

  public abstract long insert(FileBlob entity);

  public abstract void update(FileBlob entity);

  public abstract void delete(FileBlob entity);

  @Override
  public long insert(Object entity) {
    return insert((FileBlob) entity);
  }

  @Override
  public void update(Object entity) {
    update((FileBlob) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((FileBlob) entity);
  }
}
