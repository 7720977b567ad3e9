/*
 * Abstract Enrollment DAO on top of EntityDao, with single-row lookups by id, key, caregiver id or
 * subject id, plus a per-study listing.
 */
package app.dao;

import app.model.Enrollment;

import java.util.List;

/**
 * Enrollment lookups. listByStudy is the only method here that returns several rows.
 */
public abstract class EnrollmentDao implements EntityDao {
  public abstract Enrollment findById(int id);

  public abstract Enrollment findByKey(String key);

  public abstract Enrollment findByCaregiverId(int caregiverId);

  public abstract Enrollment findBySubjectId(int subjectId);

  public abstract List<Enrollment> listByStudy(int studyId);
}
