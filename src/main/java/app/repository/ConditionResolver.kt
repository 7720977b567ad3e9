/*
 * Finds where branching conditions read their values and which forms or fields branching actions
 * target, all through one FormQueryDao. findSource picks a single source for a condition,
 * isConditionMet hands it to evaluate, and findTargets collects every matching form or field for
 * an action. Both paths filter forms through the private matches function, so record-repeat and
 * schedule rules stay identical for conditions and targets.
 */
package app.repository

import app.conditions.evaluate
import app.dao.FormQueryDao
import app.forms.parseSpacedInt
import app.model.BranchingCondition
import app.model.Identifier
import com.qualedex.mitosis.database.AquilaDB
import form.field.FieldMetaData
import form.field.ItemSource

/**
 * Resolves branching identifiers to the forms and fields of a subject they point at. A record
 * repeat given by the caller is matched against the form's unique Rave identifier and a schedule
 * ordinal against the form's schedule ordinal; null matches any.
 */
class ConditionResolver(private val identifierDao: FormQueryDao) : BaseRepository(identifierDao) {

    /**
     * Both getInstance and create build a new resolver on the shared database's dao each call;
     * nothing is cached here.
     */
    companion object FACTORY {
        fun getInstance() = create()
        fun create(): ConditionResolver = ConditionResolver(AquilaDB.getInstance().formQueryDao())
    }

    /**
     * The id goes to the dao's findFormsBySubject; the two aliases below return the same list.
     */
    fun findIdentifiers(conditionId: Int): List<Identifier> = identifierDao.findFormsBySubject(conditionId)

    fun findIdentifiersByConditionId(conditionId: Int) = findIdentifiers(conditionId)

    fun getIdentifiers(conditionId: Int) = findIdentifiers(conditionId)

    /**
     * Identifiers that branching actions of this configuration version target; none without a
     * version.
     */
    fun getTargetIdentifiers(studyConfigurationVersionId: Int?): List<Identifier> =
        studyConfigurationVersionId?.let { identifierDao.findFormsForStudy(it) } ?: emptyList()

    /**
     * Data points of the conditions of this configuration version that are downloaded from Rave.
     */
    fun getFieldMetaData(studyConfigurationVersionId: Int): List<FieldMetaData> =
        identifierDao.findByIdOnly(studyConfigurationVersionId)

    fun resolveFieldSource(formId: Int, conditionFieldOID: String?, destPath: String?): ItemSource.FieldSource? =
        identifierDao.getIdentifierMatch(formId, conditionFieldOID, destPath)

    /**
     * Forms of the subject that are incomplete and hold a NOT_COMPLETE condition.
     */
    fun resolveConditions(subjectId: Int) = identifierDao.getPendingForms(subjectId)

    /**
     * The source a condition reads: for a composite condition the folder itself, otherwise the
     * newest matching form of the subject, or its field when the identifier names one.
     */
    fun findSource(identifierId: Int, folderPath: String, subjectId: Int, operator: BranchingCondition.Operator,
                   recordRepeat: Int?, scheduleOrdinal: Int?): ItemSource? {
        // A composite condition reads the whole folder, so no identifier or form lookup happens
        // and the path is returned as given.
        if (operator == BranchingCondition.Operator.COMPOSITE) {
            return ItemSource.CompositeSource(folderPath)
        }
        val identifier = identifierDao.getIdentifier(identifierId) ?: return null
        // Only the first form passing the repeat and ordinal filter is used, so the dao's ordering
        // decides which form wins when several match.
        val form = identifierDao.findBranchingMatches(identifierId, folderPath, subjectId)
            .firstOrNull { it.matches(recordRepeat, scheduleOrdinal) } ?: return null
        val fieldOID = identifier.fieldOID ?: return form
        // The field source is copied with the form's schedule ordinal; a field that does not
        // resolve gives null rather than falling back to the form.
        return resolveFieldSource(form.formId, fieldOID, form.folderPath)?.copy(scheduleOrdinal = form.scheduleOrdinal)
    }

    fun resolveTargetSource(formTemplateId: Int, destPath: String, subjectId: Int, operator: BranchingCondition.Operator,
                            recordRepeat: Int?, scheduleOrdinal: Int?) =
        findSource(formTemplateId, destPath, subjectId, operator, recordRepeat, scheduleOrdinal)

    /**
     * Evaluates the condition on the source found for the identifier; no source means not met.
     */
    fun isConditionMet(identifierId: Int, folderPath: String, subjectId: Int, operator: BranchingCondition.Operator,
                       rhs: String?, recordRepeat: Int?, scheduleOrdinal: Int?,
                       conditionRepo: BranchingConditionRepository, identifierRepository: ConditionResolver,
                       actionRepo: BranchingActionRepository): Boolean {
        // A missing identifier, no matching form or an unresolved field all end here as not met; a
        // null right-hand side is then evaluated as an empty string.
        val source = findSource(identifierId, folderPath, subjectId, operator, recordRepeat, scheduleOrdinal) ?: return false
        return evaluate(source, rhs ?: "", operator, subjectId, conditionRepo, identifierRepository, actionRepo, recordRepeat, scheduleOrdinal)
    }

    /**
     * The incomplete forms an action's target identifier points at, or their fields when the
     * identifier names fields (a comma-separated list).
     */
    fun findTargets(targetIdentifierId: Int, folderPath: String, subjectId: Int, recordRepeat: Int?, scheduleOrdinal: Int?): List<ItemSource> {
        val identifier = identifierDao.getIdentifier(targetIdentifierId) ?: return emptyList()
        val forms = identifierDao.findFormsByCriteria(targetIdentifierId, folderPath, "*", subjectId)
            .filter { it.matches(recordRepeat, scheduleOrdinal) }
        // Field OIDs are split on commas and trimmed, so "AGE, WEIGHT" on two matching forms makes
        // four lookups and up to four field sources.
        val fieldOIDs = identifier.fieldOID?.split(",") ?: return forms
        // Fields that do not resolve on a form are dropped without failing the whole list.
        return forms.flatMap { form ->
            fieldOIDs.mapNotNull { resolveFieldSource(form.formId, it.trim(), form.folderPath)?.copy(scheduleOrdinal = form.scheduleOrdinal) }
        }
    }

    /**
     * A null filter matches any form. The repeat is compared with the number parseSpacedInt reads
     * from uniqueRaveIdentifier, so a form with no identifier never matches a non-null repeat.
     */
    private fun ItemSource.FormSource.matches(recordRepeat: Int?, scheduleOrdinal: Int?) =
        (recordRepeat == null || uniqueRaveIdentifier?.parseSpacedInt() == recordRepeat) &&
            (scheduleOrdinal == null || this.scheduleOrdinal == scheduleOrdinal)
}
