/*
 * Evaluates a parsed condition tree for one source folder path and index, combining leaf results
 * with || and && and stopping early the way Kotlin's own operators do. Each leaf is a condition id
 * whose stored evaluated states act as a cache: a matching record can decide the leaf without
 * re-evaluating, and a fresh evaluation inserts, updates or removes that record. evaluateForced
 * switches the instance into a mode that stops at checking whether a source exists.
 */
package app.conditions

import app.forms.parseSpacedInt
import app.model.BranchingConditionEvaluated
import app.repository.BranchingActionRepository
import app.repository.BranchingConditionRepository
import app.repository.ConditionResolver
import form.field.getIntValue
import form.field.getNonNullText
import form.field.hasValueObject
import app.conditions.result.EvaluationException

class ConditionEvaluator(
    private val ast: BTreeNode,
    private val sourceFolderPath: String,
    private val sourceIndex: Int,
    private val conditionRepo: BranchingConditionRepository,
    private val identifierRepo: ConditionResolver,
    private val actionRepo: BranchingActionRepository,
    private val minIndex: Int?,
    private val maxIndex: Int?
) {
    private var forceEvaluation = false

    fun evaluate(): Boolean {
        return evaluateNode(ast)
    }

    fun evaluateForced(): Boolean {
        this.forceEvaluation = true
        return evaluateNode(ast)
    }

    /**
     * Inner nodes are recognised by their operator text and two children; anything else must be an
     * operand leaf whose text is a condition id, e.g. ("12", Operand) looks up condition 12.
     */
    private fun evaluateNode(node: BTreeNode): Boolean {
        val token = node.token as Pair<String, ResponseItem>
        val isOr = (token.first == "||")
        if (isOr && node.left != null && node.right != null) {
            if (evaluateNode(node.left) || evaluateNode(node.right)) {
                return true
            }
            return false
        }
        if (token.first == "&&" && node.left != null && node.right != null) {
            if (evaluateNode(node.left) && evaluateNode(node.right)) {
                return true
            }
            return false
        }
        if (token.second != ResponseItem.Operand) {
            throw EvaluationException("Error interpreting condition as AST is invalid", mapOf("ast" to ast))
        }

        val conditionState = conditionRepo.findConditionStateById(token.first.toInt()) ?: throw EvaluationException("Cannot find condition with id ${token.first}", mapOf("ast" to ast))

        val baseCondition_ = conditionState.branchingCondition
        val identifier = identifierRepo.findIdentifiersByConditionId(baseCondition_.conditionId)
        // Exactly one identifier per condition is required; zero or several both fail.
        if (identifier.size != 1) {
            throw EvaluationException("Cannot find identifier for base condition with id ${token.first}", mapOf("ast" to ast))
        }
        val source = identifierRepo.findSource(identifier[0].id, sourceFolderPath, sourceIndex, baseCondition_.operator, minIndex, maxIndex)
        // The match is the last record for this folder path and index whose recordRepeat equals
        // the source text parsed as a spaced integer and whose scheduleOrdinal equals the source's
        // int value.
        val found = conditionState.evaluatedStates.findLast { // checks for specific sourceindex
            if (it.subjectId == sourceIndex && it.folderPath == sourceFolderPath) {
                val recordRepeat = it.recordRepeat
                val textTemp_ = source?.getNonNullText()
                return@findLast recordRepeat == (if (textTemp_ != null) textTemp_.parseSpacedInt() else null) && it.scheduleOrdinal == source?.getIntValue()
            }
            return@findLast false
        }

        // A matching record decides true when the source is gone or has a value object; with no
        // record, a missing source decides false.
        if (found == null) {
            if (source == null) {
                return false
            }
        } else if (source == null || source.hasValueObject()) {
            return true
        }

        // Forced mode gets here only without a deciding record and reports whether a source
        // exists, skipping evaluation and storage.
        if (forceEvaluation) {
            return (source != null)
        }

        if (source == null) {
            throw EvaluationException("Cannot find source for condition with id ${token.first}", mapOf("ast" to ast))
        }
        val result  = app.conditions.evaluate(source, baseCondition_.rhs, baseCondition_.operator, sourceIndex, conditionRepo, identifierRepo, actionRepo)

        // A true result either passes the matched record with its new payload to
        // purgeConditionEvaluated or inserts a record keyed by folder, index, condition, repeat
        // and ordinal; a false result deletes any matching record so later calls do not return
        // true from it.
        if (result) {
            val value = ConditionProcessor.formatConditionValue(baseCondition_, source)
            if (found != null) {
                conditionRepo.purgeConditionEvaluated(found.copy(payload = value))
            } else {
                conditionRepo.insertConditionEvaluated(BranchingConditionEvaluated(
                    0,
                    sourceFolderPath,
                    value,
                    sourceIndex,
                    baseCondition_.conditionId,
                    source.getNonNullText().parseSpacedInt(),
                    source.getIntValue()))
            }
        } else {
            if (found != null) {
                conditionRepo.removeConditionEvaluated(found)
            }
        }
        return result
    }
}
