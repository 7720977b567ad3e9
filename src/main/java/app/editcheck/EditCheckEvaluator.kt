/*
 * Runs the edit checks attached to a form field and applies their show or hide actions to other
 * fields of the form. Each check's steps are evaluated in postfix order on a stack of
 * EditCheckValue entries, and the check's boolean result drives applyVisibility. Problems go into
 * a shared list of FatalSequenceException rather than being thrown, and the caller reads them from
 * the ProcessResult. A check whose evaluation added any problem does not run its actions.
 * collectDependentFields and findActionTargets follow the action links outward to find every field
 * that a change to one field can reach.
 */
package app.editcheck

import app.analytics.EditChecksAppliedFailureEvent
import app.analytics.EditChecksAppliedSuccessEvent
import app.analytics.EditChecksStepNotEvaluated
import app.model.ConditionValueSource
import app.model.EditCheck
import app.conditions.result.ConditionLogInfo
import app.exception.FatalSequenceException
import app.form.content.ProcessResult
import app.repository.EditCheckActionRepository
import app.repository.EditCheckRepository
import app.repository.EditCheckStepRepository
import app.repository.FormRepository
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.convertCalendarToString
import form.field.BaseField
import form.field.FieldGroup
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Stack

/**
 * Problems from every check on this field collect in one list, which is returned in both the
 * success and the failure path.
 */
fun evaluateField(field: BaseField, allFormFields: List<BaseField>): ProcessResult<Unit> {
    val exceptionList = ArrayList<FatalSequenceException>()
    var checkName = ""
    var folderPath: String? = null

    // The field is marked as applied before any work starts and is reset only if an exception
    // escapes, so a partial run that ends normally still counts as applied.
    field.setEditCheckApplied(true)
    //gather fields
    val form = field.fieldIndex.let { FormRepository.getInstance().getFormById(it) }

    val formNumber = form?.formNumber.toString()
    val formOID = form?.formOIDValue ?: ""
    val formName = form?.formName ?: ""
    val pendingSignature = form?.pendingSignature?.calendar?.let { convertCalendarToString(it) } ?: ""
    val signatureState = form?.signatureState?.calendar?.let { convertCalendarToString(it) } ?: ""
    val startTime = form?.startTime?.let { convertCalendarToString(it) } ?: ""
    val closeAt = form?.closeAt?.let { convertCalendarToString(it) } ?: ""
    val subjectVisitStatus = form?.subjectVisitStatus.toString()
    val uniqueRaveId = form?.formOID.toString()
    val crfVersion = form?.hash ?: ""
    val fieldIndex = field.fieldIndex.toString()
    val fieldOID = field.fieldOid
    val fieldtype = field.fieldType.name
    val response = field.responseProblem.name
    try {
        folderPath = form?.folderPath

        val editCheckRepo = EditCheckRepository.getInstance()
        // Checks are looked up by field.width, not by OID, and copied into a mutable list so that
        // group members can be appended.
        val fieldOidsForEval = ArrayList<EditCheck>(editCheckRepo.findChecks(field.width))

        // For a group, the checks of its currently visible items run as well, after the group's
        // own checks.
        if (field is FieldGroup) {
            for(f in field.visibleItems)
            {
                fieldOidsForEval.addAll(editCheckRepo.findChecks(f.width))
            }
        }

        for (check in fieldOidsForEval) {
            checkName = check.checkOID

            // An empty folderOID makes the check apply in every folder; otherwise the form's
            // folder path must match exactly.
            if (check.folderOID.isEmpty() || folderPath == check.folderOID) {
                // Comparing the list size before and after isolates the problems raised by this
                // check from those of earlier checks.
                val problemsBefore = exceptionList.size
                val result = evaluateCheck(check, allFormFields, exceptionList)
                if (exceptionList.size > problemsBefore) {
                    Mitosis.helpers.logEvent(EditChecksStepNotEvaluated(formNumber, formOID, formName, pendingSignature,
                            signatureState, startTime, closeAt, subjectVisitStatus, uniqueRaveId, fieldIndex, fieldOID, fieldtype,
                            response, crfVersion, "Steps of edit check ${check.checkName} are not evaluated on field $fieldOID", checkName))
                } else {
                    //Only Evaluated Checks Make Actions
                    applyVisibility(check, allFormFields, result.value, exceptionList)
                }
            }
        }

        // This success event is logged even when some checks added problems; those problems only
        // appear in the returned list.
        Mitosis.helpers.logEvent(EditChecksAppliedSuccessEvent(formNumber, formOID, formName, pendingSignature,
                signatureState, startTime, closeAt, subjectVisitStatus, uniqueRaveId, fieldIndex, fieldOID, fieldtype,
                response, crfVersion, "Edit Checks applied successfully"))

        return ProcessResult(Unit, exceptionList)
    } catch (e: Exception) {
        // checkName still holds the check that was running when the exception escaped, so the
        // failure event names it.
        field.setEditCheckApplied(false)
        Mitosis.helpers.logEvent(EditChecksAppliedFailureEvent(formNumber, formOID, formName, pendingSignature,
                signatureState, startTime, closeAt, subjectVisitStatus, uniqueRaveId, fieldIndex, fieldOID, fieldtype,
                response, crfVersion, e.stackTraceToString(), checkName))
        return ProcessResult(Unit, exceptionList)
    }
}

/**
 * The steps form a postfix program: values are pushed and function steps operate on the stack.
 * Most malformed steps stop evaluation early with false. A missing compare value adds a problem
 * but lets later steps run.
 */
private fun evaluateCheck(check: EditCheck, allFormFields: List<BaseField>, exceptionList: ArrayList<FatalSequenceException>): ProcessResult<Boolean> {
    val stack = Stack<EditCheckValue>()

    val stepList = EditCheckStepRepository.getInstance().findSteps(check.id)
    for (step in stepList) {
        when (step.stepType) {
            // A CompareValue step with no value pushes nothing, so a later function step may find
            // too few operands.
            ConditionValueSource.CompareValue -> step.compareValue?.let { stack.push(EditCheckValue(it, step.stepType)) }
                    ?: run {
                        exceptionList.add(FatalSequenceException("Missing check function element type", ConditionLogInfo.forStep(step)))
                    }

            ConditionValueSource.UserEntry -> {
                val sourceField = allFormFields.find { it.fieldOid == step.stepFieldOID }
                sourceField?.let {
                    // An invalid source response stops the whole check, because evaluating with a
                    // stale value would give a wrong result.
                    if (it.isValid) {
                        stack.push(EditCheckValue(it.storedValue, step.stepType))
                    } else {
                        exceptionList.add(FatalSequenceException("Edit Check firing but source fieldOID: ${step.stepFieldOID} does not yet have a valid response", ConditionLogInfo.forStep(step)))
                        return ProcessResult(false, exceptionList)
                    }
                } ?: run {
                    exceptionList.add(FatalSequenceException("EditCheckStep UserEntry source FieldOID: ${step.stepFieldOID} not in Form", ConditionLogInfo.forStep(step)))
                    return ProcessResult(false, exceptionList)
                }
            }

            ConditionValueSource.FunctionName -> {
                step.checkFunction?.let {
                    if (stack.isEmpty()) {
                        exceptionList.add(FatalSequenceException("EditCheckStep with functionname: ${step.checkFunction} reached with empty element stack to operate on", ConditionLogInfo.forStep(step)))
                        return ProcessResult(false, exceptionList)
                    }
                    // The function itself reads and writes the shared stack and list; the only
                    // precondition checked here is that the stack is not empty.
                    evaluate(it, stack, exceptionList)
                } ?: run {
                    exceptionList.add(FatalSequenceException("EditCheckStep does not have function name set", ConditionLogInfo.forStep(step)))
                    return ProcessResult(false, exceptionList)
                }
            }

            else -> {
                // Any other step type cannot be evaluated, so the check ends with false.
                exceptionList.add(FatalSequenceException("EditCheckStepType Not Set for step with id ${step.id}", ConditionLogInfo.forStep(step)))
                return ProcessResult(false, exceptionList)
            }
        }
    }

    // Returning true here is harmless for actions, because the added problem makes evaluateField
    // skip applyVisibility for this check.
    if (stack.isEmpty()) {
        exceptionList.add(FatalSequenceException("EditCheckSteps evaluated with no result for check id: ${check.id}", ConditionLogInfo.forCheck(check)))
        return ProcessResult(true, exceptionList)
    }
    //check result
    val fnResult = stack.pop()

    // Only the top of the stack is inspected; any values below it are ignored.
    return if (fnResult.valueType == EditCheckValue.ValueType.RESULT) {
        ProcessResult(fnResult.value as Boolean, exceptionList)

    } else {
        exceptionList.add(FatalSequenceException("EditCheckSteps evaluated with non result type for check id: ${check.id}", ConditionLogInfo.forCheck(check)))
        ProcessResult(true, exceptionList)
    }
}

/**
 * Only SetDataPointVisible actions are honoured. Actions whose target field is not in the form are
 * skipped without a problem.
 */
private fun applyVisibility(check: EditCheck, allFormFields: List<BaseField>, isConditionMet: Boolean, exceptionList: ArrayList<FatalSequenceException>) {
    val actionList = EditCheckActionRepository.getInstance().findActions(check.id)
    for (action in actionList) {
        val actionField = allFormFields.find { it.fieldOid == action.actionFieldOID } ?: continue

        if (action.actionName != "SetDataPointVisible") {
            exceptionList.add(FatalSequenceException("EditCheckAction attempting unsupported action. Only Field visibility is supported. For action id: ${action.actionName} in check id: ${check.checkOID}", ConditionLogInfo.forAction(action, check)))
            continue
        }

        try {
            // actionOptions must be an integer string; anything else is logged and that action is
            // skipped.
            var newVis = action.actionOptions.toInt()
            // Non-negative values are reduced to their lowest bit, so "3" becomes 1 and "2"
            // becomes 0, while a negative value stays negative and never equals 1.
            if (-1 < newVis) newVis = newVis and 1
            // With options "1", a met condition calls setSkipped(true) and an unmet one calls
            // setSkipped(false); with "0" both are reversed.
            if (isConditionMet) actionField.setSkipped(newVis == 1)
            else actionField.setSkipped(newVis != 1)
        } catch (nfe: NumberFormatException) {
            Mitosis.helpers.logError("ActionFunction changeVisibility", "NumberFormatException", nfe)
        }
    }
}

/**
 * Breadth-first walk from rootField over action targets. The LinkedHashSet both removes duplicates
 * in discovery order and stops cycles, since a field is enqueued only the first time it is added.
 * The root is in the result only if some chain leads back to it.
 */
fun collectDependentFields(rootField: BaseField, allFormFields: List<BaseField>): ProcessResult<Set<BaseField>> {
    val exceptionList = ArrayList<FatalSequenceException>()

    val allDependants = LinkedHashSet<BaseField>()
    val pendingDependantsQueue = LinkedList<BaseField>()


    pendingDependantsQueue.addLast(rootField)

    while (pendingDependantsQueue.size > 0) {
        val pendingDependentField = pendingDependantsQueue.peekFirst()

        // A disabled field, the root included, is dropped without expanding its targets, so
        // dependencies do not pass through it.
        if (!pendingDependentField.isEnabled) {
            pendingDependantsQueue.removeFirst()
            continue
        }

        for (actionTargetField in findActionTargets(pendingDependentField, allFormFields, exceptionList)) {
            if(allDependants.add(actionTargetField))
                pendingDependantsQueue.addLast(actionTargetField)
        }
        // The head is removed only after its targets are enqueued, so peekFirst and removeFirst
        // always refer to the same field.
        pendingDependantsQueue.removeFirst()
    }

    return ProcessResult(allDependants, exceptionList)
}

/**
 * Targets come from the field's own checks and, for a group, from its options, which are added to
 * the same check list.
 */
fun findActionTargets(field: BaseField, allFormFields: List<BaseField>, exceptionList: ArrayList<FatalSequenceException>): List<BaseField> {
    val fields = ArrayList<BaseField>()

    val editCheckRepo = EditCheckRepository.getInstance()
    val actionRepo = EditCheckActionRepository.getInstance()

    // A target OID not found in the form is recorded as a problem and skipped, so the returned
    // list holds only fields of the form.
    val allChecksForField = ArrayList(editCheckRepo.findChecks(field.width))
    if (field is FieldGroup) {
        allChecksForField.addAll(field.options)
    }

    for (check in allChecksForField) {
        val allActionsForChecks = actionRepo.findActions(check.id)
        for (action in allActionsForChecks) {
            val actionField = allFormFields.find { it.fieldOid == action.actionFieldOID }

            if (actionField == null) {
                exceptionList.add(FatalSequenceException("EditCheckAction targets Field that is not in Form. For action : ${action.actionName} in check OID: ${check.checkOID}", ConditionLogInfo.forAction(action, check)))
            } else {
                fields.add(actionField)
            }
        }
    }

    // Several actions may name the same field; distinct keeps the first occurrence of each.
    return fields.distinct()
}
