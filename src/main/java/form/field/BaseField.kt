/*
 * Defines the shared configuration and edit operations of a form field. Layout and settings are
 * fixed constructor values, while response state lives in subclasses behind abstract getters and
 * protected setters. Each mutator builds a Field record with copy, which starts from the current
 * getters and replaces only the named values. It then hands the record to applyState, which writes
 * it back through the setters and sends it to FieldRepository.instance.
 */
package form.field

import com.qualedex.mitosis.utilities.MDDateTime
import app.model.Field
import app.model.FieldType
import app.model.ResponseType
import app.repository.FieldRepository

abstract class BaseField(
        val fieldIndex: Int,
        val width: Int,
        val rowIndex: Int,
        val isRequired: Boolean,
        val isEnabled: Boolean,
        private var valueOverride: Boolean?,
        val fieldType: FieldType,
        val dataFormat: String,
        val helpText: String?,
        val sortOrder: Int,
        val fieldOID: String,
        val header: String,
        val label: String,
        val isVisible: Boolean,
        val isEditable: Boolean,
        val isFrozen : Boolean,
        val fieldVersion: String

) {
    /**
     * Subclasses hold the response state behind these setters; in this class only applyState calls
     * them, once each per update.
     */
    protected abstract fun setResponseValue(value: String?)

    protected abstract fun setStoredText(value: String?)

    protected abstract fun setProblemType(value: ResponseType)

    protected abstract fun setDisabled(value: Boolean)

    protected abstract fun setOptional(value: Boolean)

    protected abstract fun setAuditTrail(value: MDDateTime?)

    abstract val value: String?

    val valueOrEmpty: String
        get() = value ?: ""

    // The edit checks and the submission serializer name the field OID this way.
    val fieldOid: String get() = fieldOID

    abstract val isDefaultSelected: Boolean

    abstract val responseText: String?

    abstract val responseProblem: ResponseType

    abstract val isMandatory: Boolean

    abstract val auditInfo: MDDateTime?

    val isResolved: Boolean get() = valueOverride ?: isDefaultSelected

    abstract val storedValue: String

    abstract val isSkipped: Boolean

    /**
     * Rewritten from the record's edit-check flag on every update, and used as copy's default for
     * that flag, so it carries over until a call passes a new value.
     */
    var isChanged: Boolean = false

    /**
     * A null value counts as empty: storedValue "" with value null gives false, while storedValue
     * "5" with value null gives true.
     */
    val hasValueChange: Boolean
        get() = storedValue != valueOrEmpty

    /**
     * Does this field contain a valid response.
     *
     *
     * A missing fatal response is valid only when the field is required or visible;
     * fatal errors, fatal out of range responses and fatal unrecognized responses
     * are never valid. All other responses are valid.
     */
    val isValid: Boolean
        get() {
            // The when has no else branch, so every ResponseType must be listed, and a new one
            // stops compilation until it is placed in a group. For example, FatalResponseMissing
            // with isRequired false and isVisible true gives true.
            return when (responseProblem) {
                ResponseType.FatalResponseMissing -> isRequired || isVisible
                ResponseType.None, ResponseType.ConcernDateResponseInFuture, ResponseType.ConcernDateResponseInDistantPast, ResponseType.NonFatalResponseOutOfRange -> true
                ResponseType.FatalResponseError, ResponseType.FatalResponseOutOfRange, ResponseType.FatalResponseUnrecognized -> false
            }
        }

    /**
     * Only the edit-check flag changes; every other value is taken from the current getters as
     * copy's defaults.
     */
    open fun reset() {
        applyState(copy(editCheckApplied = false))
    }

    fun clear() {
        applyState(copy(subjectEnteredAt = null))
    }

    open fun resetToDefault() {
        applyState(copy(visible = isResolved))
    }


    open fun setEditCheckApplied(applied: Boolean) {
        applyState(copy(editCheckApplied = applied))
    }

    /**
     * When isNonFatal() is true, the text is kept along with the problem; otherwise the response
     * becomes null and only the problem is recorded.
     */
    fun setProblemResponse(responseText: String?, responseProblem: ResponseType) {
        applyState(
                if (responseProblem.isNonFatal())
                    copy(response = responseText, responseProblem = responseProblem)
                else
                    copy(response = null, responseProblem = responseProblem)
        )
    }

    fun saveLastResponse() {
        applyState(copy(fieldLastResponse = storedValue))
    }

    fun setResponseText(responseText: String?) {
        applyState(copy(response = responseText))
    }

    fun setProblem(responseProblem: ResponseType) {
        applyState(copy(responseProblem = responseProblem))
    }

    open fun setSkippedBySubject(skipped: Boolean) {
        applyState(copy(skippedBySubject = skipped))
    }

    open fun setAuditInfo(auditInfo: MDDateTime?) {
        applyState(copy(subjectEnteredAt = auditInfo))
    }

    open fun setSkipped(skipped: Boolean) {
        applyState(copy(visible = skipped))
    }

    /**
     * Resets response, last response, problem, skip flag, audit time and edit-check flag at once;
     * visible and the override keep copy's defaults.
     */
    open fun markMissing() {
        applyState(
                copy(
                        response = null,
                        fieldLastResponse = null,
                        responseProblem = ResponseType.FatalResponseMissing,
                        skippedBySubject = false,
                        subjectEnteredAt = null,
                        editCheckApplied = false
                )
        )
    }

    /**
     * Builds a field record from this field's current state, with the given values in place of it.
     */
    fun copy(
            response: String? = responseText,
            fieldLastResponse: String? = value,
            responseProblem: ResponseType = this.responseProblem,
            skippedBySubject: Boolean = isMandatory,
            subjectEnteredAt: MDDateTime? = auditInfo,
            visible: Boolean = isSkipped,
            xfbEvaluatedValueOverride: Boolean? = valueOverride,
            editCheckApplied: Boolean = isChanged
    ): Field = Field(
            fieldIndex,
            width,
            rowIndex,
            response,
            responseProblem,
            skippedBySubject,
            subjectEnteredAt,
            visible,
            xfbEvaluatedValueOverride,
            editCheckApplied,
            fieldLastResponse
    )

    /**
     * Applies a field record to this field and passes it on to the repository.
     */
    private fun applyState(field: Field) {
        // All setters run before the repository update, so the field already holds the record's
        // values when update is called.
        setStoredText(field.response)
        setResponseValue(field.fieldLastResponse)

        setProblemType(field.responseProblem)
        setOptional(field.skippedBySubject)
        setAuditTrail(field.subjectEnteredAt)

        setDisabled(field.visible)
        valueOverride = field.xfbEvaluatedVisibility
        isChanged = field.isEditCheckApplied

        // Each mutator ends here, so every call is sent to the repository at once; three changes
        // in a row mean three updates.
        FieldRepository.instance.update(field)
    }

    /**
     * Equality rests on fieldIndex alone, so fields with the same index are equal whatever their
     * state; hashCode returns that index to match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is BaseField) return false
        return fieldIndex == obj.fieldIndex
    }

    override fun hashCode(): Int {
        return fieldIndex
    }
}
