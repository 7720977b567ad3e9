/*
 * Abstract FormSchedule DAO on EntityDao; FormScheduleDaoImpl answers each lookup with SQL and
 * returns null from the single-row finders when nothing matches.
 */
package app.dao;

import app.model.FormSchedule;

import java.util.List;

public abstract class FormScheduleDao implements EntityDao {

  /**
   * Finds one schedule by subject, assignment and schedule template id together.
   */
  public abstract FormSchedule findByKeys(int subjectId, int formAssignmentId,
      int formScheduleTemplateId);

  public abstract FormSchedule findById(int formScheduleId);

  public abstract List<FormSchedule> findAllByFormId(int formAssignmentId);
}
