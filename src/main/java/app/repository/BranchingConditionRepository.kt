/*
 * Reads and writes branching conditions and their evaluation records through one AbstractEventDao,
 * with each method forwarding to a single DAO call. Field lookups choose between two queries
 * depending on whether the field has an OID. The path lookups pass the fixed literals "#" and "*"
 * along with the study and record repeat. The remove and purge methods ignore a null evaluation
 * record.
 */
package app.repository

import app.dao.AbstractEventDao
import app.model.BranchingCondition
import app.model.BranchingConditionEvaluated
import app.model.BranchingConditionWithActions
import app.model.BranchingConditionWithEvalStates
import app.model.Identifier
import com.qualedex.mitosis.database.AquilaDB
import form.field.FieldMetaData

class BranchingConditionRepository(private val branchingConditionDao: AbstractEventDao) :
    BaseRepository(branchingConditionDao) {

  companion object FACTORY {
    fun getInstance() = create()
    /**
     * getInstance and get are both aliases for create, and each call returns a new repository.
     */
    fun get() = create()
    fun create(): BranchingConditionRepository {
      return BranchingConditionRepository(
          AquilaDB.getInstance().branchingConditionDao()
      )
    }
  }

  fun insertConditionEvaluated(conditionEvaluated: BranchingConditionEvaluated): Int {
    // Narrows the DAO's insert result to Int with toInt().
    return branchingConditionDao.insertRecord(conditionEvaluated).toInt()
  }

  fun upsertCondition(newCondition: BranchingCondition) {
    // Only the condition's id and unique control identifier reach updateStatusById, so no other
    // field of newCondition is sent.
    branchingConditionDao.updateStatusById(
        newCondition.conditionId,
        newCondition.uniqueControlIdentifier)
  }

  fun removeConditionEvaluated(conditionEvaluated: BranchingConditionEvaluated?) {
    conditionEvaluated ?: return
    return branchingConditionDao.updateRecord(conditionEvaluated)
  }

  fun findConditionsByGroupId(groupId: Int):
      List<BranchingConditionWithActions> {
    return branchingConditionDao.findListByStudy(groupId)
  }

  fun findConditionsByFormId(formId: Int): List<BranchingCondition> {
    return branchingConditionDao.listByStudy(formId)
  }

  fun findConditionById(id: Int): BranchingCondition {
    return branchingConditionDao.findEntityById(id)
  }

  fun findConditionByIdentifier(uniqueControlIdentifier: String, studyId: Int): BranchingCondition {
    return branchingConditionDao.findEntityByKeyAndStudy(uniqueControlIdentifier, studyId)
  }

  fun findConditionStateById(id: Int): BranchingConditionWithEvalStates? {
    return branchingConditionDao.findHeaderById(id)
  }

  fun findConditionsForField(
    fieldMetaData: FieldMetaData,
    studyId: Int
  ): List<BranchingConditionWithActions> {
    // With no fieldOID, the query filters on form OID, page repeat, folder path, record repeat and
    // study only. For example, a field with fieldOID null and formOID "F1" takes the
    // listByFilterCriteria branch, while fieldOID "Q1" goes to listByFilters with "Q1" as an extra
    // filter.
    return when (fieldMetaData.fieldOID) {
      null -> {
        branchingConditionDao.listByFilterCriteria(
            fieldMetaData.formOID,
            fieldMetaData.dataPageRepeat,
            fieldMetaData.folderPath,
            fieldMetaData.recordRepeat,
            studyId
        )
      }
      else -> {
        branchingConditionDao.listByFilters(
            fieldMetaData.formOID,
            fieldMetaData.fieldOID,
            fieldMetaData.dataPageRepeat,
            fieldMetaData.folderPath,
            fieldMetaData.recordRepeat,
            studyId
        )
      }
    }
  }

  /**
   * recordRepeat is passed through even when it is null, with "#" as the fixed name argument.
   */
  fun findConditionsByPath(
    studyId: Int,
    recordRepeat: Int?
  ): List<BranchingConditionWithActions> =
    branchingConditionDao.listByStudyAndName(studyId, "#", recordRepeat)

  /**
   * Sends the same study and record repeat as findConditionsByPath to a different query, adding
   * "*" as a second fixed argument.
   */
  fun findConditionsByWildcardPath(
    studyId: Int,
    recordRepeat: Int?
  ): List<BranchingConditionWithActions> =
      branchingConditionDao.listByStudyNameAndCode(studyId, "#", "*", recordRepeat)

  fun findConditionsByForm(
    studyId: Int,
    formId: String
  ): List<BranchingCondition> = branchingConditionDao.listByStudyAndKey(
        studyId, formId)

  /**
   * Sends the same arguments as findConditionsByWildcardPath but returns Identifier rows from
   * listByStudyAndFilters.
   */
  fun findConditionsByPathPattern(
    studyId: Int,
    recordRepeat: Int?
  ): List<Identifier> {
    return branchingConditionDao.listByStudyAndFilters(studyId, "#", "*", recordRepeat)
  }

  fun purgeConditionEvaluated(conditionEvaluated: BranchingConditionEvaluated?) {
    conditionEvaluated ?: return
    return branchingConditionDao.deleteRecord(conditionEvaluated)
  }

}
