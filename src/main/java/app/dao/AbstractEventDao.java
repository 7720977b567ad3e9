/*
 * Declares, without any implementation, the storage contract for branching conditions: writing
 * single evaluated records, and reading conditions as plain entities, with their actions, with
 * their evaluation states or as identifiers. Lookups are keyed by study, name, key, id or a set of
 * filter strings. A concrete subclass must supply every method. It also takes on the EntityDao
 * contract, since this class implements that interface without overriding anything.
 */
package app.dao;

import app.model.BranchingCondition;
import app.model.BranchingConditionEvaluated;
import app.model.BranchingConditionWithActions;
import app.model.BranchingConditionWithEvalStates;
import app.model.Identifier;

import java.util.List;

public abstract class AbstractEventDao implements EntityDao {
  public abstract long insertRecord(BranchingConditionEvaluated headerItem);

  public abstract void updateRecord(BranchingConditionEvaluated headerItem);

  public abstract void deleteRecord(BranchingConditionEvaluated item);

  public abstract List<BranchingCondition> listByStudy(int studyId);

  public abstract List<BranchingConditionWithActions> findListByStudy(int studyId);

  /**
   * Unlike the study lookups above, this one names the study by string and also takes a
   * configuration version id.
   */
  public abstract List<BranchingConditionWithActions> listByFilters(String studyName, String uuid, String subjectId, String scheduleOrdinal, String filter, int studyConfigurationVersionId);

    public abstract List<BranchingConditionWithActions> listByStudyAndName(int by, String to, Integer studyMode);

    public abstract List<BranchingConditionWithActions> listByStudyNameAndCode(int by, String to, String studyMode, Integer studyModeStatus);

    public abstract List<BranchingCondition> listByStudyAndKey(int by, String to);

    public abstract List<Identifier> listByStudyAndFilters(int by, String to, String studyMode, Integer studyModeStatus);

  public abstract List<BranchingConditionWithActions> listByFilterCriteria(String studyName, String subject, String folderPath, String subjectId, int studyConfigurationVersionId);

    public abstract BranchingCondition findEntityById(int by);

  public abstract BranchingConditionWithEvalStates findHeaderById(int id);

    public abstract BranchingCondition findEntityByKeyAndStudy(String by, int to);

  public abstract void updateStatusById(int id, String status);
}
