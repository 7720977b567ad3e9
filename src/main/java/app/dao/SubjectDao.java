/*
 * Abstract Subject lookups by numeric id or by uuid string.
 */
package app.dao;

import app.model.Subject;

public abstract class SubjectDao implements EntityDao {
  public abstract Subject findById(int id);

  public abstract Subject findByUuid(String uuid);
}
