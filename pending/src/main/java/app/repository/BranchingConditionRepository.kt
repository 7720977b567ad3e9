package app.repository

import app.dao.AbstractEventDao
import app.model.BranchingConditionEvaluatedShadow
import app.model.BranchingConditionShadow
import app.model.BranchingConditionWithEvalStatesModel
import com.qualedex.mitosis.database.AquilaDB
import form.field.FieldMetaData

class BranchingConditionRepository(private val branchingConditionDao: AbstractEventDao) :
    BaseRepository(branchingConditionDao) {

  companion object {
    fun create(): BranchingConditionRepository {
      return BranchingConditionRepository(
          AquilaDB.getInstance().branchingConditionDao()
      )
    }
  }

  /**
   * Goes through insertRecord rather than the inherited insert, and returns its result as an Int.
   */
  fun insertConditionEvaluated(conditionEvaluated: BranchingConditionEvaluatedShadow): Int {
    return branchingConditionDao.insertRecord(conditionEvaluated).toInt()
  }

  /**
   * Only calls updateStatusById with the condition id and control identifier. Nothing is inserted
   * here.
   */
  fun upsertCondition(newCondition: BranchingConditionShadow) {
    branchingConditionDao.updateStatusById(
        newCondition.conditionId(),
        newCondition.uniqueControlIdentifier())
  }

  /**
   * Null is ignored. This updates the record; purgeConditionEvaluated is the one that deletes it.
   */
  fun removeConditionEvaluated(conditionEvaluated: BranchingConditionEvaluatedShadow?) {
    conditionEvaluated ?: return
    return branchingConditionDao.updateRecord(conditionEvaluated)
  }

  fun findConditionsByGroupId(groupId: Int):
      List<BranchingConditionWithEvalStatesModel> {
    return branchingConditionDao.findListByStudy(groupId)
  }

  fun findConditionsByFormId(formId: Int): List<BranchingConditionWithEvalStatesModel> {
    return branchingConditionDao.listByStudy(formId)
  }

  fun findConditionById(id: Int): BranchingConditionShadow {
    return branchingConditionDao.findEntityById(id)
  }

  fun findConditionByIdentifier(uniqueControlIdentifier: String, studyId: Int): BranchingConditionShadow {
    return branchingConditionDao.findEntityByKeyAndStudy(uniqueControlIdentifier, studyId)
  }

  fun findConditionStateById(id: Int): BranchingConditionWithEvalStatesModel {
    return branchingConditionDao.findHeaderById(id)
  }

  fun findConditionsForField(
    fieldMetaData: FieldMetaData,
    studyId: Int
  ): List<BranchingConditionWithEvalStatesModel> {
    // Without a field OID, conditions are matched on form, page repeat, folder and record repeat
    // alone. With one, the field OID is also passed to the filter.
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
   * The fixed "#" argument is the same in all three path lookups. Only recordRepeat comes from the
   * caller and may be null.
   */
  fun findConditionsByPath(
    studyId: Int,
    recordRepeat: Int?
  ): List<BranchingConditionWithEvalStatesModel> =
    branchingConditionDao.listByStudyAndName(studyId, "#", recordRepeat)

  /**
   * Sends the same arguments as findConditionsByPathPattern but calls a different DAO method. Keep
   * the two apart when editing.
   */
  fun findConditionsByWildcardPath(
    studyId: Int,
    recordRepeat: Int?
  ): List<BranchingConditionWithEvalStatesModel> =
      branchingConditionDao.listByStudyNameAndCode(studyId, "#", "*", recordRepeat)

  fun findConditionsByForm(
    studyId: Int,
    formId: String
  ): List<BranchingConditionWithEvalStatesModel> = branchingConditionDao.listByStudyAndKey(
        studyId, formId)

  fun findConditionsByPathPattern(
    studyId: Int,
    recordRepeat: Int?
  ): List<BranchingConditionWithEvalStatesModel> {
    return branchingConditionDao.listByStudyAndFilters(studyId, "#", "*", recordRepeat)
  }

  fun purgeConditionEvaluated(conditionEvaluated: BranchingConditionEvaluatedShadow?) {
    conditionEvaluated ?: return
    return branchingConditionDao.deleteRecord(conditionEvaluated)
  }

}
