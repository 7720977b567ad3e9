/*
 * Evaluates branching conditions for a subject, stores or refreshes their evaluated states, and
 * collects and runs the actions attached to fulfilled conditions. There are two entry points.
 * processSourceConditions starts from a form or field that the user just completed, and
 * processTargetConditions starts from a target folder path; autoHideForms feeds forms into the
 * second one after setting their visibility. Both entry points share one per-condition flow: find
 * the saved state keyed by subject, folder path, recordRepeat and scheduleOrdinal; evaluate when
 * needed; then insert or purge the state with a payload string. That payload has the braced
 * "{value}{format}" shape, which formatConditionValue writes and parseTypedValue reads back into a
 * Pair that toCalendar can turn into a date.
 */
package app.conditions

import app.analytics.XfbConditionFulfilledEvent
import app.conditions.result.ConditionLogInfo
import app.conditions.result.ErrorDetails
import app.conditions.result.EvaluationException
import app.form.content.ProcessResult
import app.forms.FormScheduleCalculator
import app.forms.copyCalendar
import app.forms.parseSpacedInt
import app.form.content.CheckExceptionList
import app.model.BranchingAction
import app.model.BranchingCondition
import app.model.BranchingConditionEvaluated
import app.model.BranchingConditionWithActions
import app.model.Form
import app.model.Identifier
import app.repository.BranchingActionRepository
import app.repository.BranchingConditionRepository
import app.repository.ConditionResolver
import app.repository.FormAssignmentRepository
import app.repository.FormRepository2
import app.repository.FormScheduleRepository
import app.repository.FormScheduleTemplateRepository
import app.repository.FormTemplateRepository
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.getLocalTimeFromUTCTime
import form.field.DateField
import form.field.ItemSource
import form.field.getRawValue
import form.field.getStringValue
import form.field.getValueObject
import form.field.hasValueObject
import java.util.Calendar

/**
 * Has no instance members; all behaviour lives in the companion and is called statically, pulling
 * repositories through their getInstance singletons on each call.
 */
abstract class ConditionProcessor {

    companion object {
        /**
         * Treats each operand as a condition-state id, reads the last evaluated state of each, and
         * returns the state whose payload holds the latest date. Operands must parse as Int, or
         * toInt throws.
         */
        private fun findLatestField(
            operands: List<String>,
            conditionRepository: BranchingConditionRepository
        ): BranchingConditionEvaluated? {
            // latestDate starts null, so the comparison below uses 0 as the floor; a date at or
            // before epoch millisecond 0 is never picked.
            var latestDate: Calendar? = null
            var latestDateField: BranchingConditionEvaluated? = null

            operands.forEach {
                // A missing state or an empty evaluatedStates list skips just this operand.
                val conditionState = conditionRepository.findConditionStateById(it.toInt())
                val conditionEvalState =
                    conditionState?.evaluatedStates?.lastOrNull() ?: return@forEach

                // Only payloads that parse to a Pair can yield a date; anything else leaves
                // destDate null and the operand is ignored.
                val destValue = parseTypedValue(conditionEvalState.payload)
                val destDate = if (destValue is Pair<*, *>) {
                    toCalendar(destValue)
                } else null
                // The comparison is strict, so on equal timestamps the earlier operand in the list
                // wins.
                if (destDate != null && destDate.timeInMillis > (latestDate?.timeInMillis ?: 0)) {
                    //it = latest date so far.
                    latestDate = destDate.copyCalendar()
                    latestDateField = conditionEvalState
                }
            }
            return latestDateField
        }

        /**
         * Returns the contents of every brace pair in order, for example
         * "{5000}{DateTimeStringNoTimeZone}" gives ["5000", "DateTimeStringNoTimeZone"]; null
         * input gives an empty list.
         */
        private fun parseBracedTokens(input: String?): List<String> {
            if (input == null) return listOf()
            // The reluctant quantifier stops at the first closing brace, so "{a}{b}" yields two
            // tokens instead of one spanning both.
            val pattern = Regex("\\{(.*?)\\}")
            val matches = pattern.findAll(input)
            // first capture group of every braced token
            return matches.map { it.destructured.component1() }.toList()
        }

        /**
         * Builds the value handed to an action when no saved payload exists. The branch order
         * decides the shape: form sources first, then single-token field payloads, then the raw
         * payload, then the bare value object.
         */
        private fun resolveValue(src: ItemSource, action: BranchingAction): Any? {
            // Counts braced tokens in the action payload; the field branch below applies only when
            // this is exactly 1.
            val itemPropCount = parseBracedTokens(action.payload).size

            return when {
                // A form source yields its value object tagged MDDDateTimeString, or, when it has
                // none, its closeAt millis tagged DateTimeStringNoTimeZone, which may be a null
                // first element.
                src is ItemSource.FormSource -> {
                    if (src.getValueObject() != null) {
                        Pair(
                            src.getValueObject(), ValueType.MDDDateTimeString
                        )
                    } else {
                        Pair(
                            src.closeAt?.timeInMillis,
                            ValueType.DateTimeStringNoTimeZone
                        )
                    }
                }

                // Pairs the field's responseAlt with its dataFormatText, matching the (text,
                // format) shape that toCalendar passes to DateField.parseDate.
                itemPropCount == 1 && src is ItemSource.FieldSource -> {
                    Pair(
                        src.responseAlt, src.dataFormatText
                    )
                }

                // The second element is null here, so toCalendar returns null for this pair.
                action.payload != null -> {
                    Pair(
                        action.payload, null
                    )
                }

                else -> src.getValueObject()
            }
        }

        /**
         * Inverts formatConditionValue. It needs exactly two braced tokens and returns null for
         * any other count, so "{a}" or "{a}{b}{c}" both give null.
         */
        private fun parseTypedValue(input: String?): Any? {
            if (input == null) return null
            val tokens = parseBracedTokens(input)
            if (tokens.size != 2) return null

            // The second token picks the type by matching a ValueType name exactly; no match falls
            // through to the plain string pair below.
            val marker = ValueType.values().firstOrNull { it.name == tokens[1] }

            // For example, "{12:30}{HH:mm}" matches no ValueType and comes back as Pair("12:30",
            // "HH:mm").
            return marker?.let {
                when (it) {
                    ValueType.MDDDateTimeString -> {
                        val date = MDDateTime.parseIsoString(tokens[0])
                        Pair(date, it)
                    }

                    // The first token must be numeric millis, because the !! throws on a
                    // non-numeric token; the Pair carries the Long, not a Calendar.
                    ValueType.DateTimeStringNoTimeZone -> {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis =
                            tokens[0].toLongOrNull()!!
                        Pair(tokens[0].toLongOrNull(), it)
                    }

                }
            } ?: Pair(tokens[0], tokens[1])
        }

        /**
         * Chooses the payload string to persist. It prefers the given saved state's payload. For
         * OR right-hand sides with no payload, it uses the referenced state with the latest date.
         * Otherwise it formats the current item source.
         */
        private fun resolveValueString(
            evaluatedState: BranchingConditionEvaluated?,
            conditionRepository: BranchingConditionRepository,
            itemSource: ItemSource?,
            branchingCondition: BranchingCondition
        ): String? {
            //parsing value of the item source for lhs
            //if we cannot resolve a rhs value, we provide the value of the lhs source
            val operand = ConditionParser(branchingCondition.rhs, ConditionParser.OperandType.Integer)
            // The rhs is read as a list of Integer operands; only an OR expression triggers the
            // latest-date search.
            val isOrOperand = operand.hasOrOperator()

            var conditionState: BranchingConditionEvaluated? = evaluatedState

            // A saved state that already has a payload is kept as is, even for OR conditions.
            if (isOrOperand && conditionState?.payload == null) {
                conditionState = findLatestField(operand.getOperands().filterNotNull(), conditionRepository)
            }

            // Returns null when no state payload exists and itemSource is null.
            val result =
                conditionState?.payload
                    ?: itemSource?.let { formatConditionValue(branchingCondition, it) }

            return result
        }

        /**
         * Turns a typed pair into a Calendar. The branch is chosen by the second element, and each
         * branch casts the first element, so a mismatched type throws ClassCastException instead
         * of returning null.
         */
        fun toCalendar(src: Pair<*, *>): Calendar? {
            //parsing values of the strings

            return if (src.first == null || src.second == null) {
                // Covers pairs such as (payload, null) from resolveValue and a form source whose
                // closeAt is missing.
                null
            } else if (src.second == ValueType.MDDDateTimeString) {
                (src.first as MDDateTime).calendar
            } else if (src.second == ValueType.DateTimeStringNoTimeZone) {
                // The stored millis are treated as UTC, and getLocalTimeFromUTCTime converts them
                // to local time.
                val cal = Calendar.getInstance()
                cal.timeInMillis = src.first as Long
                cal.getLocalTimeFromUTCTime()
            } else {
                // This is the fallback for (text, format) pairs whose second element is not a
                // ValueType, such as field responses.
                val dateData = src.first as String
                val dateFormat = src.second as String
                DateField.parseDate(dateData, dateFormat)
            }
        }

        /**
         * Handles a completed form or field. It keeps only the conditions that fire on that kind
         * of completion, evaluates each one against the appropriate item source, and persists its
         * state. It then runs the actions of every fulfilled condition, running each action id at
         * most once per call. It returns true when at least one action ran, along with any
         * collected exceptions.
         */
        fun processSourceConditions(
            src: ItemSource,
            conditionsWithActions: List<BranchingConditionWithActions>,
            subjectId: Int,
            refreshDoc: Boolean = true,
        ): ProcessResult<Boolean> {

            val exceptions: CheckExceptionList =
                CheckExceptionList(ArrayList())
            val conditionRepository = BranchingConditionRepository.getInstance()
            val conditionResolver = ConditionResolver.getInstance()
            val actionRepository = BranchingActionRepository.getInstance()
            val isFormSource = src is ItemSource.FormSource
            var recordRepeat: Int? = null
            var scheduleOrdinal: Int? = null
            val filteredConditions = ArrayList<BranchingConditionWithActions>()
            // Form completion keeps only FORM_COMPLETION conditions; recordRepeat and
            // scheduleOrdinal from the source become part of the saved-state key.
            if (isFormSource) {
                recordRepeat = src.uniqueRaveIdentifier?.parseSpacedInt()
                scheduleOrdinal = src.scheduleOrdinal
                conditionsWithActions.forEach {
                    if (it.branchingCondition.executeUpon == BranchingCondition.ExecuteUpon.FORM_COMPLETION) {
                        filteredConditions.add(it)
                    }
                }
            } else if (src is ItemSource.FieldSource) {
                recordRepeat = src.uniqueRaveIdentifier?.parseSpacedInt()
                scheduleOrdinal = src.scheduleOrdinal
                conditionsWithActions.forEach {
                    if (it.branchingCondition.executeUpon == BranchingCondition.ExecuteUpon.FIELD_COMPLETION &&
                        (it.fieldOID == src.getStringValue() || it.branchingCondition.operator == BranchingCondition.Operator.COMPOSITE)
                    ) {
                        filteredConditions.add(it)
                    }
                }
            } else if (src is ItemSource.CompositeSource) {
                // Composite sources are built inside the loop below and are never accepted as the
                // entry source.
                throw EvaluationException("This function cannot be called with a composite source")
            } else {
                throw NoWhenBranchMatchedException()
            }

            // The evaluation source for the current condition. It is reassigned per condition and
            // reset to src before every continue, so one condition's substituted source never
            // leaks into the next.
            var itemSource: ItemSource? = src
            // Shared by all conditions in this call, so an action attached to several fulfilled
            // conditions runs once.
            val hashSetOfExecutedActions = HashSet<Int>()

            // Results from ActionExecutor are gathered here and run in one batch after the loop.
            val actionsToExecute = mutableListOf<Any>()
            filteredConditions.forEach { condition ->
                //check if we should evaluate the condition based on the action the user took
                //if it's a field condition an field completion

                if (isFormSource && condition.fieldOID != null) {
                    // For a form completion, a condition tied to a field is evaluated against that
                    // field within the form; this may return null.
                    itemSource = conditionResolver.resolveFieldSource(
                        formId = src.formId,
                        conditionFieldOID = condition.fieldOID,
                        destPath = src.getRawValue()
                    )
                } else if (condition.branchingCondition.operator == BranchingCondition.Operator.COMPOSITE) {
                    // COMPOSITE conditions are evaluated against a composite wrapper of the
                    // source's raw value instead of the source itself.
                    itemSource = ItemSource.CompositeSource(src.getRawValue())
                }

                // Is true when the source has a value object and also when the source is null,
                // since null != false; only a non-null source without a value object yields false.
                val requiresEval =
                    itemSource?.hasValueObject() != false

                // Takes the newest saved state matching all four key parts; any mismatch,
                // including a null versus non-null recordRepeat, means no match.
                val lastSavedState = condition.evaluatedStates.findLast {
                    it.subjectId == subjectId &&
                            it.folderPath == src.getRawValue() &&
                            it.recordRepeat == recordRepeat &&
                            it.scheduleOrdinal == scheduleOrdinal
                }
                val hasPreviousEvalState = lastSavedState != null

                // Evaluation is skipped only when a saved state exists and the source has no value
                // object; in that case the saved state is reused as fulfilled.
                if (!hasPreviousEvalState || requiresEval) {
                    // Because a null source forces requiresEval, a null source always lands in the
                    // error branch below, even if a state was saved earlier.
                    if (itemSource != null) {
                        val fulfilled = app.conditions.evaluate(
                            src = itemSource!!,
                            rhs = condition.branchingCondition.rhs,
                            operator = condition.branchingCondition.operator,
                            sourceIndex = subjectId,
                            conditionRepo = conditionRepository,
                            identifierRepository = conditionResolver,
                            actionRepo = actionRepository,
                            minIndex = recordRepeat,
                            forceEvaluation = scheduleOrdinal
                        )

                        // A failed evaluation deletes the matching saved state, so the condition
                        // counts as unmet on later lookups.
                        if (!fulfilled) {
                            if (hasPreviousEvalState) {
                                conditionRepository.removeConditionEvaluated(lastSavedState)
                            }
                            itemSource = src
                            return@forEach
                        }
                    } else {
                        // Records the folder path and condition description instead of throwing,
                        // so the remaining conditions still get processed.
                        val conditionInfo =
                            mapOf("folderPath" to (src.getRawValue()))
                        val info = ConditionLogInfo.describe(condition.branchingCondition)

                        val exception = EvaluationException(
                            message = "XFBGeneralApiSource - No source found and no eval state stored too",
                            debugInfo = info + conditionInfo
                        )
                        exceptions.addException(exception)
                        itemSource = src
                        return@forEach
                    }

                }
                // Computed after evaluation so that a fresh source value can be stored when no
                // earlier payload exists.
                val savedPayload =
                    resolveValueString(lastSavedState, conditionRepository, itemSource, condition.branchingCondition)

                // An existing state is rewritten with the new payload; the fulfilment event is
                // logged only on the first insert.
                if (hasPreviousEvalState) {
                    conditionRepository.purgeConditionEvaluated(lastSavedState?.copy(payload = savedPayload))
                } else {
                    Mitosis.helpers.logEvent(
                        XfbConditionFulfilledEvent(
                            description = condition.branchingCondition
                                .uniqueControlIdentifier
                        )
                    )
                    // conditionStateId 0 is passed for a new row; the folder path is the source's
                    // raw value, not a resolved field path.
                    conditionRepository.insertConditionEvaluated(
                        BranchingConditionEvaluated(
                            conditionStateId = 0,
                            folderPath = src.getRawValue(),
                            payload = savedPayload,
                            subjectId = subjectId,
                            branchingConditionId = condition.branchingCondition.conditionId,
                            recordRepeat = recordRepeat,
                            scheduleOrdinal = scheduleOrdinal
                        )
                    )
                }

                // executeActions adds each run action id to the shared set, which later conditions
                // in this loop consult.
                actionsToExecute.addAll(
                    condition.executeActions(
                        itemSource,
                        savedPayload,
                        src.getRawValue(),
                        hashSetOfExecutedActions,
                        subjectId,
                        recordRepeat,
                        scheduleOrdinal,
                        exceptions
                    )
                )
                //clear the item source for the next obs
                itemSource = src
            }

            // The result reflects whether any action id was recorded, not whether any condition
            // was fulfilled without actions.
            val result = hashSetOfExecutedActions.isNotEmpty()
            // The document is refreshed before the collected actions run, and only when the caller
            // allows it.
            if (refreshDoc && result) {
                Mitosis.helpers.refreshDocument()
            }
            if (actionsToExecute.isNotEmpty()) {
                Mitosis.helpers.runActions(
                    actionsToExecute
                )
            }

            return ProcessResult(result, exceptions.exceptions)
        }


        /**
         * Same flow as processSourceConditions, but driven by a target folder path. The source is
         * resolved per condition through its first identifier, and evaluation happens only when no
         * state has been saved for the key.
         */
        fun processTargetConditions(
            conditions: List<BranchingConditionWithActions>,
            targetFolderPath: String,
            subjectId: Int,
            recordRepeat: Int? = null,
            scheduleOrdinal: Int? = null,
            refreshDoc: Boolean = true
        ): ProcessResult<Boolean> {
            val exceptions: CheckExceptionList =
                CheckExceptionList(ArrayList())

            val conditionRepository = BranchingConditionRepository.getInstance()
            val conditionResolver = ConditionResolver.getInstance()
            val actionRepository = BranchingActionRepository.getInstance()
            val hashSetOfExecutedActions = HashSet<Int>()
            val actionsToExecute = mutableListOf<Any>()

            // All conditions are processed; none are filtered by executeUpon here.
            conditions.forEach { condition ->

                val identifier =
                    conditionResolver.findIdentifiers(condition.branchingCondition.conditionId).firstOrNull()
                // When a condition has no identifier, -1 is passed as formTemplateId.
                val itemSource = conditionResolver.resolveTargetSource(
                    formTemplateId = identifier?.id ?: -1,
                    destPath = targetFolderPath,
                    subjectId = subjectId,
                    operator = condition.branchingCondition.operator,
                    recordRepeat = recordRepeat,
                    scheduleOrdinal = scheduleOrdinal
                )

                //retrieving saved state
                val lastSavedState = condition.evaluatedStates.findLast {
                    it.subjectId == subjectId &&
                            it.folderPath == targetFolderPath &&
                            it.recordRepeat == recordRepeat &&
                            it.scheduleOrdinal == scheduleOrdinal
                }
                // With a saved state, evaluation is skipped entirely and the condition is treated
                // as fulfilled again, with its payload refreshed.
                val hasPreviousEvalState = lastSavedState != null

                // Without a saved state, a null source is reported as an exception and the
                // condition is skipped.
                if (!hasPreviousEvalState) {
                    if (itemSource != null) {
                        val fulfilled = app.conditions.evaluate(
                            src = itemSource,
                            rhs = condition.branchingCondition.rhs,
                            operator = condition.branchingCondition.operator,
                            sourceIndex = subjectId,
                            conditionRepo = conditionRepository,
                            identifierRepository = conditionResolver,
                            actionRepo = actionRepository,
                            minIndex = recordRepeat,
                            forceEvaluation = scheduleOrdinal
                        )
                        if (!fulfilled) {
                            if (hasPreviousEvalState) {
                                conditionRepository.removeConditionEvaluated(lastSavedState)
                            }
                            return@forEach
                        }
                    } else {
                        val conditionInfo =
                            mapOf("folderPath" to targetFolderPath)
                        val info = ConditionLogInfo.describe(condition.branchingCondition)

                        val exception = EvaluationException(
                            message = "XFBGeneralApi - No source found and no eval state stored too",
                            debugInfo = info + conditionInfo
                        )

                        exceptions.addException(exception)
                        return@forEach
                    }
                }
                val resolvedValue =
                    resolveValueString(lastSavedState, conditionRepository, itemSource, condition.branchingCondition)
                // Prefers the resolved source's path over the saved state's path; if neither
                // exists, the condition is skipped before anything is persisted or run.
                val resolvedPath = itemSource?.getRawValue() ?: lastSavedState?.folderPath ?: return@forEach

                // As in the source flow, the event is logged only when a new state row is
                // inserted.
                if (hasPreviousEvalState) {
                    conditionRepository.purgeConditionEvaluated(lastSavedState?.copy(payload = resolvedValue))
                } else {
                    Mitosis.helpers.logEvent(
                        XfbConditionFulfilledEvent(
                            description = condition.branchingCondition
                                .uniqueControlIdentifier,
                        )
                    )
                    conditionRepository.insertConditionEvaluated(
                        BranchingConditionEvaluated(
                            conditionStateId = 0,
                            folderPath = resolvedPath,
                            payload = resolvedValue,
                            subjectId = subjectId,
                            branchingConditionId = condition.branchingCondition.conditionId,
                            recordRepeat = recordRepeat,
                            scheduleOrdinal = scheduleOrdinal
                        )
                    )
                }

                actionsToExecute.addAll(
                    condition.executeActions(
                        itemSource,
                        resolvedValue,
                        targetFolderPath,
                        hashSetOfExecutedActions,
                        subjectId,
                        recordRepeat,
                        scheduleOrdinal,
                        exceptions
                    )
                )
            }

            // True only when some action id was executed during this call.
            val anyEvaluated = hashSetOfExecutedActions.isNotEmpty()
            if (refreshDoc && anyEvaluated) {
                Mitosis.helpers.refreshDocument()
            }
            if (actionsToExecute.isNotEmpty()) {
                Mitosis.helpers.runActions(actionsToExecute)
            }

            return ProcessResult(anyEvaluated, exceptions.exceptions)
        }

        /**
         * Thin delegate to ActionExecutor.execute, which runs one action with the given value and
         * key and may add to exceptions.
         */
        fun executeAction(
            action: BranchingAction,
            value: Any?,
            folderPath: String,
            subjectId: Int,
            recordRepeat: Int?,
            scheduleOrdinal: Int?,
            exceptions: CheckExceptionList
        ): ArrayList<Int> {
            return ActionExecutor.execute(
                action, value, folderPath, subjectId, recordRepeat, scheduleOrdinal, exceptions
            )
        }

        /**
         * Runs each action of this condition that is not yet in actionsExecuted and returns what
         * ActionExecutor produced. Each id is added to the set after its run so repeated ids are
         * skipped.
         */
        fun BranchingConditionWithActions.executeActions(
            itemSource: ItemSource?,
            savedPayload: String?,
            folderPath: String,
            actionsExecuted: HashSet<Int>,
            subjectId: Int,
            recordRepeat: Int?,
            scheduleOrdinal: Int?,
            exceptions: CheckExceptionList
        ): ArrayList<Any> {
            val actions = ArrayList<Any>()
            for (action in branchingActions) {
                if (!actionsExecuted.contains(action.actionId)) {
                    // A saved payload is decoded with parseTypedValue; otherwise the value is
                    // built from the item source per action, and it is null when both are absent.
                    val value =
                        if (savedPayload != null) parseTypedValue(savedPayload) else itemSource?.let {
                            resolveValue(it, action)
                        }
                    val mdactionsToExecute = executeAction(
                        action, value,
                        folderPath, subjectId, recordRepeat, scheduleOrdinal,
                        exceptions
                    )
                    actions.addAll(mdactionsToExecute)
                    actionsExecuted.add(action.actionId)
                }
            }
            return actions
        }

        /**
         * Writes the payload string that parseTypedValue reads back. For example, a pending form
         * with closeAt at 5000 ms gives "{5000}{DateTimeStringNoTimeZone}".
         */
        fun formatConditionValue(condition: BranchingCondition, itemSource: ItemSource?): String? {
            return when {
                // Only DICTATE conditions on a field with a responseAlt store the field's text
                // together with its data format.
                condition.operator == BranchingCondition.Operator.DICTATE &&
                        itemSource is ItemSource.FieldSource && itemSource.responseAlt != null -> {

                    "{" + itemSource.responseAlt + "}" +
                            "{" + itemSource.dataFormatText + "}"
                }

                // An uncompleted form stores its close time as millis; a missing closeAt yields
                // null.
                itemSource is ItemSource.FormSource && itemSource.completedAt == null -> {
                    itemSource.closeAt?.let {
                        "{" +
                                "${it.timeInMillis}" +
                                "}" +
                                "{DateTimeStringNoTimeZone}"
                    }
                }

                // Any other source stores its value object's ISO string tagged MDDDateTimeString,
                // or null when it has no value object.
                itemSource != null -> {
                    itemSource.getValueObject()?.let {
                        "{" + it.toIsoString() + "}" +
                                "{MDDDateTimeString}"
                    }
                }

                else -> null
            }
        }

        /**
         * Is true only when both repeats are integers and differ. For example, "2" against 3 gives
         * true, while "abc" against 3, or any value against null, gives false.
         */
        private fun hasDifferentIdentifier(identifier: Identifier, recordRepeat: Int?): Boolean {
            return identifier.recordRepeat.toIntOrNull() != null && recordRepeat != null && identifier.recordRepeat.toInt() != recordRepeat
        }

        /**
         * For each uncompleted form with an assignment, updates its visibility and then runs
         * target conditions at the assignment's folder path. It returns true when any of those
         * runs executed an action. Completed forms and forms without an assignment are left
         * untouched.
         */
        fun autoHideForms(
            forms: List<Form>,
            subjectId: Int,
            refreshDoc: Boolean
        ): Boolean {
            val conditionRepository = BranchingConditionRepository.getInstance()
            val formRepository = FormRepository2.getInstance()
            val formAssignmentRepository = FormAssignmentRepository.getInstance()
            val conditionResolver = ConditionResolver.getInstance()
            val formScheduleRepository = FormScheduleRepository.getInstance()
            val formScheduleTemplateRepository = FormScheduleTemplateRepository.getInstance()

            // Set once any form's processTargetConditions call reports executed actions; it is
            // never reset within the loop.
            var haveValidItem = false
            forms.forEach { form ->
                val hasRaveId =
                    !form.uniqueRaveIdentifier.isNullOrBlank()
                val recordRepeat = form.uniqueRaveIdentifier?.parseSpacedInt()
                val formScheduleId = form.formScheduleId ?: -1
                val scheduleTemplate =
                    formScheduleTemplateRepository.findScheduleTemplateById(formScheduleId)
                val scheduleOrdinal = scheduleTemplate?.scheduleOrdinal
                // Conditions are loaded by the form's id and its parsed uniqueRaveIdentifier.
                if (form.completedAt == null) {
                    val conditions = conditionRepository.findConditionsByWildcardPath(
                        studyId = form.id,
                        recordRepeat = form.uniqueRaveIdentifier?.parseSpacedInt()
                    )
                    val assignment = formAssignmentRepository.findAssignmentById(form.formAssignmentId)


                    if (assignment != null) {
                        // Only forms with a non-blank uniqueRaveIdentifier go through the
                        // schedule, expiry and condition checks below.
                        if (hasRaveId) {
                            // A form whose schedule cannot be found is skipped entirely, including
                            // visibility and target processing.
                            val formSchedule =
                                formScheduleRepository.findFormSchedule(formScheduleId)
                                    ?: return@forEach

                            val isExpired = FormScheduleCalculator().isAfterEnd(
                                form.openAt,
                                formSchedule
                            )
                            val isClosed = FormSubmissionUtil().isTimeBefore(
                                form.closeAt,
                                MDDateTime.now()
                            )

                            // A closed or expired form is hidden and skipped; otherwise it is
                            // marked visible before the condition check.
                            if (isClosed || isExpired) {
                                formRepository.update(form.copy(visible = false))
                                return@forEach
                            } else {
                                formRepository.update(form.copy(visible = true))
                            }

                            // skip the form when any of its conditions is not met
                            for (condition in conditions) {
                                val identifier = conditionResolver
                                    .findIdentifiers(condition.branchingCondition.conditionId).firstOrNull()
                                // The first unmet condition skips the form. The visible=true
                                // update above has already been written at that point, and target
                                // conditions are not processed.
                                if (identifier != null && !conditionResolver.isConditionMet(
                                        identifier.id,
                                        assignment.folderPath,
                                        subjectId,
                                        condition.branchingCondition.operator,
                                        if (condition.branchingCondition.operator == BranchingCondition.Operator.COMPOSITE) condition.branchingCondition.rhs else null,
                                        recordRepeat,
                                        scheduleOrdinal,
                                        BranchingConditionRepository.getInstance(),
                                        ConditionResolver.getInstance(),
                                        BranchingActionRepository.getInstance()
                                    )
                                ) {
                                    return@forEach
                                }
                            }
                        }

                        // Looks up visibility identifiers for the form. Exactly one sets
                        // visibility from its initialVisibility, which overrides the earlier
                        // visible=true.
                        val identifiers = conditionRepository.findConditionsByPathPattern(
                            studyId = form.id,
                            recordRepeat = recordRepeat
                        )

                        if (identifiers.size == 1) {
                            val identifier = identifiers[0]
                            if (hasRaveId) {
                                // A form is skipped when its repeat number differs from the
                                // identifier's numeric repeat.
                                if (hasDifferentIdentifier(identifier, recordRepeat)) {
                                    return@forEach
                                }
                            }
                            // Proceed with visibility handling
                            val isVisible = identifiers[0].initialVisibility
                            formRepository.update(form.copy(visible = isVisible))
                        } else if (identifiers.size > 1) {
                            // Log an error for multiple identifiers found
                            val assignment = formAssignmentRepository.findAssignmentById(form.formAssignmentId)
                            // When more than one identifier is found, no visibility is set; only
                            // an error naming the form OID and folder is logged.
                            val folderPath = assignment?.folderPath
                            val formTemplate = FormTemplateRepository.getInstance().findFormTemplateById(form.formTemplateId)
                            val error =
                                "More than one visibility identifiers found for a form with OID '${formTemplate?.formOID}' and folder '$folderPath'"
                            Mitosis.helpers.logError(
                                "AutoHide",
                                error,
                                ErrorDetails(message = error)
                            )
                        }

                        // Reached after visibility handling, including when no identifier exists;
                        // the recordRepeat passed is parsed again from the form.
                        val result = processTargetConditions(
                            conditions,
                            assignment.folderPath,
                            subjectId = subjectId,
                            recordRepeat = form.uniqueRaveIdentifier?.parseSpacedInt(),
                            scheduleOrdinal = scheduleOrdinal,
                            refreshDoc = refreshDoc
                        )
                        if (result.value) {
                            haveValidItem = true
                        }
                    }

                }
            }
            // Is false when no form triggered any action, including when forms is empty.
            return haveValidItem
        }
    }
}
