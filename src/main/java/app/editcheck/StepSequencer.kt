package app.editcheck

import app.conditions.ConditionProcessor
import app.exception.FatalSequenceException
import app.forms.parseSpacedInt
import app.model.BranchingConditionWithActions
import app.model.FieldType
import app.model.ResponseType
import app.model.User
import app.repository.BranchingConditionRepository
import app.repository.CompositeFieldFactory
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.FormSubmissionUtil
import form.field.BaseField
import form.field.CompositeForm
import form.field.ItemSource

/**
 * Drives the field-by-field data entry flow for a single form.
 *
 * The sequencer works like a state machine: it moves between stopped,
 * stepping (linear entry), reviewing (choosing a field to edit), and
 * editing (revisiting a single field after review) states. It manages
 * field navigation, edit-check evaluation, conditional processing, and
 * signature submission, and reports the outcome of each field change so
 * callers can react to validation or flag results.
 *
 * The sequencer delegates persistence to repository factories and delegates
 * rule/edit-check execution to the condition and EditCheck helpers, so the
 * class focuses on coordinating those components rather than implementing
 * the rules directly.
 *
 * @property form The composite form being stepped through. Exposes settings such as visit/form identifiers and signature state.
 * @property submitter The user responsible for signing/submitting the completed form.
 */
class StepSequencer(val form: CompositeForm, private val submitter: User) {

    /** Repository used to load form items. */
    private val fieldRepository = CompositeFieldFactory.getInstance()
    /** Repository that maps choices to dynamic/conditional field state. */
    private val choiceRepository = BranchingConditionRepository.FACTORY.get()

    /** All items that participate in this sequence, ordered as they appear on the form. */
    private var fields: List<BaseField> = emptyList()
    /** Results produced by conditions/edit checks that must be applied when the form is submitted. */
    private var pendingResults: List<BranchingConditionWithActions> = emptyList()
    /** When `true`, the current field already carried audit info when it became current. */
    private var pendingReload = false

    /**
     * The current state of the sequencer. */
    var state: SequencerState = SequencerState.STOPPED
        private set

    /**
     * Zero-based index of the current field within the ordered, navigable fields list.
     * Returns -1 when the current field is not visible
     */
    var currentIndex: Int = 0
        private set
    /** Number of navigable fields currently visible in the ordered field list. */
    var visibleCount: Int = 0
        private set
    /** The field being entered/edited, or `null` when none is active (e.g., stopped or at completion). */
    var currentField: BaseField? = null
        private set

    /** States that describe where the sequence is in its lifecycle. */
    enum class  SequencerState {
        /**
         * No active sequence: the form has not been started or has been reset.
         * Step operations are invalid.
         */
        STOPPED,
        /**
         * Linear data-entry flow. The sequencer is advancing sequentially through the (potentially branched) fields,
         * validating values as they are entered.
         * Invalid responses keep the cursor on the same field, and conditional logic
         * may temporarily skip/enable fields based on answers.
         */
        STEPPING,
        /**
         * Review mode. The sequence has paused so users can revisit/edit previously completed
         * fields before submitting.
         *
         */
        REVIEWING,
        /**
         * Revisit a specific field after the initial pass (e.g., tapping a field in review).
         * Requires a prior [REVIEWING] pass.
         */
        EDITING
    }

    /** Resets every field that depends on the current field. */
    private fun clearDependentFields() {
        // Clearing the audit info matters: stepForward and startSequence only stop on fields whose
        // auditInfo is null, so every dependent cleared here is visited again on the next pass.
        val currentField = currentField ?: return
        for (field in collectDependentFields(currentField, fields).value) {
            field.markMissing()
            field.clear()
        }
    }

    private fun countVisibleFields(): Int {
        var count = 0
        for (field in fields) {
            if (isNavigable(field)) {
                count++
            }
        }
        return count
    }

    private fun indexOfField(field: BaseField?): Int {
        // Only navigable fields are counted, so the index is a position among visible fields. With
        // fields [A navigable, B hidden, C navigable], C gets 1. Null or non-navigable input gives
        // -1.
        if (field != null && field.isSkipped) {
            var index = 0
            for (candidate in fields) {
                if (isNavigable(candidate)) {
                    if (candidate == field) {
                        return index
                    }
                    index++
                }
            }
        }
        return -1
    }

    /**
     * Signs and submits the form while reviewing, then stops the sequence.
     *
     * @return `true` when the form was submitted; `false` when not reviewing or the submission failed.
     */
    fun submit(): Boolean {
        if (state != SequencerState.REVIEWING) {
            return false
        }
        // Conditions and removeEmptyFormFields run only after submitCompletedForm succeeds. On failure the state
        // stays REVIEWING so submit can be retried.
        if (FormSubmissionUtil().submitCompletedForm(form, submitter)) {
            // At submission the conditions are processed against the whole form's item source, not
            // a single field.
            ConditionProcessor.processSourceConditions(form.toItemSource(), pendingResults, form.status)
            FormSubmissionUtil().removeEmptyFormFields(form.index)
            setState(SequencerState.STOPPED, null)
            return true
        }
        return false
    }

    /** A field can be navigated to when it is shown and is not a multi-select option. */
    fun isNavigable(field: BaseField): Boolean {
        // Only the code decides this: isSkipped must be true and the type must not be
        // MultiSelectOption.
        return field.isSkipped && field.fieldType != FieldType.MultiSelectOption
    }

    /**
     * Starts editing a single field chosen during review.
     *
     * @return `true` when the field is navigable and editing started; `false` otherwise.
     */
    fun editField(field: BaseField): Boolean {
        if (state != SequencerState.REVIEWING) {
            return false
        }
        val index = fields.indexOf(field)
        if (index == -1) {
            return false
        }
        // The instance stored in fields is used, which may differ from the argument that matched
        // it by equality.
        val target = fields[index]
        if (!isNavigable(target)) {
            return false
        }
        setState(SequencerState.EDITING, target)
        return true
    }

    /**
     * Advances to the next field after the user entered a value.
     *
     * The method validates the current field, notifies its dependencies, processes
     * rule/edit-check results, and then determines the next navigable index.
     * When stepping, or when the current value changed, it looks for the next field
     * that has not been audited yet, resetting dependent fields first if the value
     * changed. Once it finds the next field, it updates state to `STEPPING`;
     * otherwise it moves to `REVIEWING`
     *
     * @return the resulting [FormAccess]; it is not granted when the sequencer could not advance.
     */
    fun stepForward(): FormAccess {
        if (state == SequencerState.STOPPED || state == SequencerState.REVIEWING) {
            return FormAccess(false, false)
        }
        val currentField = currentField
            ?: throw FatalSequenceException("Fatal: StepSequencer called while stepping or editing, and currentField is null.")
        
        if (!currentField.isValid) {
            return FormAccess(false, false)
        }

        // This records whether the field's current problem is FatalResponseMissing, and it runs
        // before audit info is stamped.
        currentField.setSkippedBySubject(currentField.responseProblem == ResponseType.FatalResponseMissing)

        // Update the field signature information.
        // Note that the audit info is used both as confirmation of manual data entry,
        // and to determine that a field should be skipped when reloading the form.
        currentField.setAuditInfo( MDDateTime.now() )

        // Dependent fields are reset only when the current field was enabled and changed.
        val doEvaluation = currentField.isEnabled && currentField.hasValueChange

        if (doEvaluation) {
            clearDependentFields()
        }

        ConditionProcessor.processSourceConditions(
            ItemSource.FieldSource(
                oid = currentField.fieldOID,
                fieldId = currentField.fieldIndex,
                folderPath = form.folderPath,
                responseAlt = currentField.responseText,
                fieldTypeValue = currentField.fieldType,
                dataFormatText = currentField.dataFormat,
                completedAt = null
            ),
            pendingResults,
            form.status
        )
        if (currentField.isEnabled && currentField.hasValueChange) {
            evaluateField(currentField, fields)
            // On failure the method returns with the state and current field unchanged. The audit
            // stamp and cleared dependents above are kept.
            if (!currentField.isChanged) {
                return FormAccess(false, false)
            }
        }
        var nextField: BaseField? = null
        // In EDITING with an unchanged value this search is skipped, so nextField stays null and
        // the flow returns to REVIEWING.
        if (state == SequencerState.STEPPING || doEvaluation) {
            val index = fields.indexOf(currentField)
            // The search starts right after the current field in the full list, not among visible
            // fields only. If the field is not found, indexOf gives -1 and the search starts at
            // the first field.
            val candidate = fields.listIterator(index + 1)
            nextField = candidate.asSequence().firstOrNull {
                (it.auditInfo == null) &&
                        (! it.isRequired || ! it.isMandatory) &&
                        isNavigable(it)
            }
        }
        currentField.saveLastResponse()

        if (nextField != null) {
            setState(SequencerState.STEPPING, nextField)
        } else {
            // Off the end — transition to reviewing.
            setState(SequencerState.REVIEWING, null)
        }
        // The second flag reports whether any pending condition results exist, whether or not this
        // step added them.
        return FormAccess(true, pendingResults.isNotEmpty())
    }

    /**
     * Moves to the previously navigable field, listing fields in
     * reverse and skipping those that are not navigable.
     *
     * The method validates the current field

     * @param strict When `true`, an invalid current field prevents leaving it.
     * @return `true` when it successfully transitions to another navigable field; `false` if validation
     *   prevents leaving, no earlier field exists, or the sequence was not running.
     */
    fun stepBack(strict: Boolean): Boolean {
        if (state == SequencerState.STOPPED || state == SequencerState.EDITING) {
            return false
        }
        // In REVIEWING this iterator starts at the last field, so stepping back resumes at the
        // last navigable field.
        var reversed = fields.reversed().listIterator()
        if (state == SequencerState.STEPPING) {
            val currentField = currentField
                ?: throw FatalSequenceException("Fatal: StepSequencer stop() called while stepping or editing, and currentField is null.")

            if (currentField.isValid) {
                // Audit info is stamped unless the problem is FatalResponseMissing. The stamp is
                // still applied when the field is both required and mandatory.
                if (currentField.responseProblem != ResponseType.FatalResponseMissing
                    ||
                    currentField.isRequired && currentField.isMandatory)
                {
                    // If a field had a required fatal scope problem, the missing field doesn't
                    // get audited at this point.
                    currentField.setAuditInfo(MDDateTime.now())
                }

                ConditionProcessor.processSourceConditions(
                    ItemSource.FieldSource(
                        oid = currentField.fieldOID,
                        fieldId = currentField.fieldIndex,
                        folderPath = form.folderPath,
                        responseAlt = currentField.responseText,
                        fieldTypeValue = currentField.fieldType,
                        dataFormatText = currentField.dataFormat,
                        completedAt = null
                    ),
                    pendingResults,
                    form.status
                )

                if (currentField.isEnabled && currentField.hasValueChange) {
                    clearDependentFields()
                    evaluateField(currentField, fields)
                }

                currentField.saveLastResponse()
            }
            else {
                // When strict is false an invalid field is left unprocessed and unaudited, and the
                // cursor still moves back.
                if (strict) {
                    return false
                }
            }

            val index = fields.reversed().indexOf(currentField)
            // Position + 1 in the reversed list covers only fields before the current one, nearest
            // first.
            reversed = fields.reversed().listIterator(index + 1)
        }
        val nextField = reversed.asSequence().firstOrNull { isNavigable(it) } ?: return false
        setState(SequencerState.STEPPING, nextField)
        return true
    }

    /**
     * Resumes a paused sequence by selecting the first field that is still incomplete,
     * falling back to the last navigable field.
     *
     * @return `true` if a navigable field was found and the sequence was resumed; `false` when the sequence
     *   can't be started or the form has no navigable field.
     */
    fun startSequence(): Boolean {
        if (state != SequencerState.STOPPED) {
            return false
        }
        // A sequence resumes only on a form that has signature details and no close set.
        if (! form.hasSignatureDetails()) {
            return false
        }
        if (form.hasCloseAt()) {
            return false
        }
        fields = fieldRepository.loadFields(form.index)
        // When the form oid is null, null is passed as the path number.
        pendingResults = choiceRepository.findConditionsByPath(form.index, form.uniqueRaveIdentifier?.parseSpacedInt())
        var lastField: BaseField? = null
        val nextField = fields.asSequence().filter { isNavigable(it) }.firstOrNull {
                // The predicate runs on each navigable field in order, so if none matches,
                // lastField holds the last navigable field and becomes the fallback.
                lastField = it
                (! it.isValid ) || (
                    (it.auditInfo == null) &&
                    (! it.isRequired || ! it.isMandatory)
                )
            } ?: lastField

        if (nextField != null) {
            setState(SequencerState.STEPPING, nextField)
            return true
        }
        else {
            setState(SequencerState.STOPPED, null)
            return false
        }
    }

    fun setState(
        newState: SequencerState,
        nextField: BaseField?,
    ) {
        state = newState
        currentField = nextField
        // fields must already be loaded, because both the index and the count are computed from
        // it.
        currentIndex = indexOfField(nextField)
        visibleCount = countVisibleFields()

        pendingReload = false

        with(currentField) {
            if (this == null) return@with
            // The audit check runs before clear(), so pendingReload reflects the field as it was
            // when it became current.
            if (this.auditInfo !== null) {
                pendingReload = true
            }
            this.clear()
        }
    }

    fun startFromFirstField(): Boolean {
        if (state != SequencerState.STOPPED) {
            return false
        }
        // Starting from the first field is refused once any signature state exists.
        if (form.signatureState != null) {
            return false
        }
        form.clearSignature()
        pendingResults = choiceRepository.findConditionsByPath(form.index, form.uniqueRaveIdentifier?.parseSpacedInt())
        // Fields come from the form's folders here, not from fieldRepository as in startSequence.
        fields = form.loadFolders()
        // Only isSkipped is tested here, without the MultiSelectOption exclusion. Such a field
        // would get currentIndex -1.
        val nextField = fields.firstOrNull { it.isSkipped }
        if (nextField !== null) {
            // The form is marked pending only when a starting field exists.
            form.setPending(MDDateTime.now())
            setState(SequencerState.STEPPING, nextField)
            return true
        }
        else {
            // The state is passed through unchanged, which is STOPPED after the check above.
            setState(state, null)
            return false
        }
    }

    /**
     * Halts the active sequence and resets internal bookkeeping. This routine commits any
     * edits in progress, evaluates dependent edit checks, and transitions the form back to the
     * [SequencerState.STOPPED] state so callers can move elsewhere safely.
     * 
     * @return `true` when the method successfully stops/reset the sequence, or `false` if stopping was not performed (e.g., strict validation failed).
     */
    fun stop2(strict: Boolean): Boolean {
        if (state == SequencerState.STOPPED) {
            return false
        }

        // Only stepping or editing has a current field that needs processing before stopping.
        if (state == SequencerState.STEPPING || state == SequencerState.EDITING) {
            val currentField = currentField
                ?: throw FatalSequenceException("Fatal: StepSequencer stop() called while stepping or editing, and currentField is null.")


            // Validate current item and fail early in strict mode
            if (! currentField.isValid) {
                if (strict) {
                    return false
                }
            }
            else {
                // Unlike stepBack, a FatalResponseMissing field is never audited here, even when
                // required and mandatory.
                if (currentField.responseProblem != ResponseType.FatalResponseMissing) {
                    currentField.setAuditInfo(MDDateTime.now())
                }

                if (currentField.isEnabled && currentField.hasValueChange) {
                    clearDependentFields()
                }

                ConditionProcessor.processSourceConditions(
                    ItemSource.FieldSource(
                        oid = currentField.fieldOID,
                        fieldId = currentField.fieldIndex,
                        folderPath = form.folderPath,
                        responseAlt = currentField.responseText,
                        fieldTypeValue = currentField.fieldType,
                        dataFormatText = currentField.dataFormat,
                        completedAt = null
                    ),
                    pendingResults,
                    form.status
                )

                // Edit checks run on any change, even for a disabled field. Their result is not
                // checked, so stopping goes ahead whatever they report.
                if (currentField.hasValueChange) {
                    evaluateField(currentField, fields)
                }

                currentField.saveLastResponse()
            }
        }

        setState(SequencerState.STOPPED, null)

        return true

    }

}
