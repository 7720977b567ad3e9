/*
 * Decides whether a branching condition holds for an item source. `evaluate` is the entry point. A
 * COMPOSITE operator goes to a parsed composite evaluation that needs all three repositories; any
 * other operator is dispatched on the kind of source to a form check or a field check. Field
 * checks choose string, date or number comparison by field type, and dates are parsed with the
 * field's own format into epoch milliseconds so they can be compared as numbers. Unsupported
 * operators, types or sources throw EvaluationException, which `evaluate` catches and returns as
 * false.
 */
package app.conditions

import app.conditions.result.EvaluationException
import app.conditions.result.ConditionLogInfo
import app.forms.RaveDateFormatter
import app.model.BranchingCondition
import app.model.FieldType
import app.repository.BranchingActionRepository
import app.repository.BranchingConditionRepository
import app.repository.ConditionResolver
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import form.field.ItemSource
import form.field.getDisplayValue
import form.field.getRawValue
import java.util.Calendar

/**
 * @param rhs Right hand side of the expression that the source field is being compared to
 */
fun evaluate(
    src: ItemSource,
    rhs: String,
    operator: BranchingCondition.Operator,
    sourceIndex: Int,
    conditionRepo: BranchingConditionRepository? = null,
    identifierRepository: ConditionResolver? = null,
    actionRepo: BranchingActionRepository? = null,
    minIndex: Int? = null,
    forceEvaluation: Int? = null
): Boolean {
    return try {
        if (operator == BranchingCondition.Operator.COMPOSITE) {
            // A composite condition needs every repository. If any one is missing, the exception
            // is caught below, so the caller just sees false.
            if (conditionRepo == null || identifierRepository == null || actionRepo == null) {
                throw EvaluationException(
                    "Please provide BranchingConditionRepository when using composite condition",
                    mapOf("src" to src, "operator" to operator, "rhs" to rhs)
                )
            }
            // The source's raw value is passed in the sourceFolderPath position, and the rhs is
            // treated as the condition text to parse.
            evaluateComposite(rhs, src.getRawValue(), sourceIndex, conditionRepo, identifierRepository, actionRepo, minIndex, forceEvaluation)
        } else {
            when (src) {
                is ItemSource.FormSource -> evaluateFormIdentifier(src, operator)
                is ItemSource.FieldSource -> evaluateField(src, rhs, operator)
                is ItemSource.CompositeSource -> {
                    // This is reached only when a composite source comes with a non-COMPOSITE
                    // operator.
                    throw EvaluationException("Evaluator called with composite source without the composite operator", mapOf("src" to src))
                }
            }
        }
    } catch (e: EvaluationException) {
        // A failed evaluation counts as a condition that is not met
        false
    }
}

fun evaluateComposite(
    rawCondition: String,
    sourceFolderPath: String,
    sourceIndex: Int,
    conditionRepo: BranchingConditionRepository,
    identifierRepository: ConditionResolver,
    actionRepo: BranchingActionRepository,
    minIndex: Int?,
    forceEvaluation: Int?
): Boolean {
    // The operands in the condition text are parsed as integers.
    val parser = ConditionParser(rawCondition, ConditionParser.OperandType.Integer)
    return ConditionEvaluator(
        parser.parse(),
        sourceFolderPath,
        sourceIndex,
        conditionRepo,
        identifierRepository,
        actionRepo,
        minIndex,
        forceEvaluation
    ).evaluate()
}

fun evaluateField(src: ItemSource.FieldSource, rhs: String, op: BranchingCondition.Operator): Boolean {
    val response = src.responseAlt
    val fieldType = src.fieldTypeValue
    val rawFormat = src.dataFormatText

    // A field with no display value counts as not completed, and the condition is false for every
    // operator.
    val lhs = src.getDisplayValue() ?: run {
        EvaluationException("Evaluating a field condition but it is not completed", ConditionLogInfo.fromSource(src))
        return false
    }

    return when (fieldType) {
        FieldType.Text, FieldType.Dictionary, FieldType.MultiSelectOption, FieldType.MultiSelectGroup -> evaluateString(lhs, rhs, op)
        FieldType.Timestamp, FieldType.DateTime -> when {
            // A blank format is checked before the operator, so even COMPLETE on a datetime field
            // without a format ends as false.
            rawFormat.isNullOrBlank() -> throw EvaluationException("Please provide raveFormat when evaluating datetime fields", mapOf("src" to src, "rhs" to rhs, "op" to op))
            // Presence checks only need non-empty text, so no date parsing happens.
            op == BranchingCondition.Operator.COMPLETE || op == BranchingCondition.Operator.DICTATE -> lhs.isNotEmpty()
            else -> {
                val formatter = RaveDateFormatter(raveFormat = rawFormat)
                // Both sides are parsed with the same format. For example, with LESS_THAN, a field
                // date one day before the rhs date gives a smaller millisecond value, so the
                // result is true.
                val lhsDate = formatter.parse2(lhs).timeInMillis
                val rhsDate = formatter.parse2(rhs).timeInMillis
                evaluateNumber(lhsDate, rhsDate, op)
            }
        }
        FieldType.BSS7,
        FieldType.Numeric,
        FieldType.FourPointScale,
        FieldType.NRSScale,
        FieldType.FacesPainScale,
        FieldType.VASScale,
        FieldType.WongBaker,
        FieldType.Bristol,
        FieldType.ThreeFaces,
        FieldType.FourFaces,
        FieldType.FiveFaces,
        FieldType.VASBoxScale,
        FieldType.VASBoxScaleUpdated,
        FieldType.VASBoxScaleUpdatedV2 -> evaluateNumber(lhs.toLongOrNull(), rhs.toLongOrNull(), op)
        else -> throw EvaluationException(
            "We currently don't support fieldType ${fieldType}",
            mapOf("src" to src, "rhs" to rhs, "op" to op)
        )
    }
}

fun evaluateFormIdentifier(src: ItemSource.FormSource, op: BranchingCondition.Operator): Boolean {
    return if (op == BranchingCondition.Operator.COMPLETE) {
        // A locked form never counts as complete, even when it has a completion time.
        !src.locked && src.completedAt != null
    } else if (op == BranchingCondition.Operator.NOT_COMPLETE) {
        // Only a form whose close date has passed can count as not complete
        val now = Calendar.getInstance()
        // The close time is stored in UTC and converted to local time before it is compared with
        // now. A missing close time makes the form ineligible.
        val closeAt = src.closeAt?.getLocalTimeFromUTCTime()
        val isEligibleByCloseDate = closeAt?.before(now) ?: false

        val uniqueRaveIdentifier = src.uniqueRaveIdentifier
        // A null or blank identifier is treated as the form having no instance.
        val hasNoInstance = uniqueRaveIdentifier.isNullOrBlank()
        when {
            // Without an instance, the form only needs to lack a completion time. With an
            // instance, being locked also qualifies.
            hasNoInstance && src.completedAt == null && isEligibleByCloseDate -> true
            !hasNoInstance && isEligibleByCloseDate && (src.locked || src.completedAt == null) -> true
            else -> false
        }
    } else {
        throw EvaluationException("Unsupported operation $op for form identifier", mapOf("src" to src))
    }
}

fun evaluateNumber(lhs: Long?, rhs: Long?, op: BranchingCondition.Operator): Boolean = when (op) {
    // Presence only needs the lhs, and the rhs is ignored.
    BranchingCondition.Operator.COMPLETE, BranchingCondition.Operator.DICTATE -> lhs != null
    // Two nulls compare as equal here.
    BranchingCondition.Operator.EQUALS -> lhs == rhs
    BranchingCondition.Operator.NOT_EQUALS -> lhs != rhs
    BranchingCondition.Operator.LESS_THAN -> lhs != null && rhs != null && lhs < rhs
    BranchingCondition.Operator.LESS_THAN_OR_EQUAL -> lhs != null && rhs != null && lhs <= rhs
    BranchingCondition.Operator.GREATER_THAN -> lhs != null && rhs != null && lhs > rhs
    BranchingCondition.Operator.GREATER_THAN_OR_EQUAL -> lhs != null && rhs != null && lhs >= rhs
    else -> {
        throw EvaluationException("Unsupported operation $op for number field type with operands lhs: $lhs and rhs: $rhs")
    }
}

/**
 * The rhs may be null. EQUALS then never matches, because lhs is non-null.
 */
fun evaluateString(lhs: String, rhs: String?, op: BranchingCondition.Operator) = when (op) {
    BranchingCondition.Operator.COMPLETE, BranchingCondition.Operator.DICTATE -> lhs.isNotEmpty()
    // The comparison is exact and case-sensitive.
    BranchingCondition.Operator.EQUALS -> lhs == rhs
    BranchingCondition.Operator.NOT_EQUALS -> lhs != rhs
    else -> {
        throw EvaluationException("Unsupported operation $op for string field type with operands lhs: $lhs and rhs: $rhs")
    }
}
