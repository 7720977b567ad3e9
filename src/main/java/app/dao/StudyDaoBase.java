/*
 * Declares single-Study lookups by id and by uuid on top of EntityDao's operations.
 */
package app.dao;

import app.model.Study;

public abstract class StudyDaoBase implements EntityDao {
  public abstract Study findById(int id);

  public abstract Study findByUuid(String uuid);
}
