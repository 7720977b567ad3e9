/*
 * Declares the Room data access for DynamicListSchedule rows. It covers lookup and delete keyed by
 * form assignment, plus two joined queries that read a schedule's open or close time for a
 * subject. The Object-typed insert, update and delete satisfy EntityDao by casting and passing the
 * call on to the typed abstract methods, which the generated implementation provides.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.DynamicListSchedule;

import java.util.Calendar;

@Dao
public abstract class DynamicListScheduleDao implements EntityDao {

    @Query("SELECT * FROM DynamicListSchedule WHERE formAssignmentId = :formAssignmentId")
    public abstract DynamicListSchedule findByFormAssignmentId(int formAssignmentId);

    /**
     * Follows the schedule to its form assignment, form template, configuration version and
     * Subject, filtering on the assignment's subjectId. The Subject row is joined on configuration
     * version only, not on subjectId. Because the return type is a single Calendar, only the first
     * resulting row is used.
     */
    @Query("SELECT dls.closeAt FROM DynamicListSchedule dls " +
            "JOIN FormAssignment fa on dls.formAssignmentId = fa.id " +
            "JOIN FormTemplate ft ON fa.formTemplateId = ft.id " +
            "JOIN StudyConfigurationVersion scv ON ft.studyConfigurationVersionId = scv.id " +
            "JOIN Subject s ON s.studyConfigurationVersionId = scv.id " +
            "WHERE fa.subjectId = :subjectId")
    public abstract Calendar getCloseAt(int subjectId);

    @Query("SELECT dls.openAt FROM DynamicListSchedule dls " +
            "JOIN FormAssignment fa on dls.formAssignmentId = fa.id " +
            "JOIN FormTemplate ft ON fa.formTemplateId = ft.id " +
            "JOIN StudyConfigurationVersion scv ON ft.studyConfigurationVersionId = scv.id " +
            "JOIN Subject s ON s.studyConfigurationVersionId = scv.id " +
            "WHERE fa.subjectId = :subjectId")
    public abstract Calendar getOpenAt(int subjectId);

    @Query("DELETE FROM DynamicListSchedule WHERE formAssignmentId = :formAssignmentId")
    public abstract void deleteByFormAssignmentId(int formAssignmentId);

  public abstract long insert(DynamicListSchedule entity);

  public abstract void update(DynamicListSchedule entity);

  public abstract void delete(DynamicListSchedule entity);

  /**
   * The cast selects the typed overload; without it this call would resolve to itself and recurse.
   * Any argument that is not a DynamicListSchedule throws ClassCastException.
   */
  @Override
  public long insert(Object entity) {
    return insert((DynamicListSchedule) entity);
  }

  @Override
  public void update(Object entity) {
    update((DynamicListSchedule) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((DynamicListSchedule) entity);
  }
}
