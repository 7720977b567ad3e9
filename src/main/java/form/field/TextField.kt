package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime
import app.repository.PhotoCaptureResponseRepository

class TextField(
    loadingIndex: Int,
    dateMask: Int,
    column: Int,
    missing: Boolean,
    valid: Boolean,
    numeric: Boolean?,
    fieldType: FieldType,
    dataFormat: String,
    comment: String?,
    captureMode: Int,
    fieldOID: String,
    header: String,
    label: String,
    responseText: String?,
    responseProblem: ResponseType,
    mandatory: Boolean,
    auditInfo: MDDateTime?,
    skipped: Boolean,
    defaultSelected: Boolean,
    frozen: Boolean,
    locked: Boolean,
    verified: Boolean,
    fieldVersion: String,
    maxLength: Int,
    value: String?
) : BaseField(
    loadingIndex,
    dateMask,
    column,
    missing,
    valid,
    numeric,
    fieldType,
    dataFormat,
    comment,
    captureMode,
    fieldOID,
    header,
    label,
    frozen,
    locked,
    verified,
    fieldVersion
) {

    /**
     * Response text of the field. Can be null if the question wasn't answered.
     */
    override var responseText: String? = null
        private set

    override var value: String? = null
        protected set

    /**
     * Indicator of whether the field response is mandatory or not.
     */
    override var isMandatory = false
        protected set

    /**
     * Audit information of the original response.
     */
    override var auditInfo: MDDateTime? = null
        private set

    override var isSkipped = false
        private set

    override var isDefaultSelected = false
        protected set

    /**
     * Response type for the field, e.g. [ResponseType.None] or [ResponseType.FatalResponseMissing].
     */
    override var responseProblem: ResponseType =
        ResponseType.FatalResponseMissing
        protected set

    /**
     * The max length of characters
     */
    var maxLength = 0
        private set

    /**
     * Set the response for the field as a String.
     *
     * @param responseText String version of response
     */
    fun setResponse(responseText: String?) {
        // Only null counts as missing. Any other text, including an empty string, is stored as an
        // answer with no problem.
        setProblemResponse(
            responseText,
            if (responseText == null)
                ResponseType.FatalResponseMissing
            else
                ResponseType.None
        )
    }

    /**
     * The text to show in the entry box: the value being edited, else the stored response.
     */
    fun displayText(): String = value ?: responseText ?: ""

    override fun markMissing() {
        // Also clears the photo capture response kept for this field's index, before the base
        // state is marked missing.
        PhotoCaptureResponseRepository.getInstance().clearResponse(fieldIndex)
        super.markMissing()
    }

    /**
     * The response text of the field, or an empty string if there is none.
     */
    override val storedValue: String get() {
        return responseText ?: ""
    }

    /**
     * Placed after the property declarations, so these assignments replace their initial values.
     */
    init {
        this.responseText = responseText
        this.value = value
        this.responseProblem = responseProblem
        this.isMandatory = mandatory
        this.auditInfo = auditInfo
        this.isSkipped = skipped
        this.isDefaultSelected = defaultSelected
        this.maxLength = maxLength
    }
    public override fun setResponseValue(value: String?) { this.value = value }

    override fun setStoredText(value: String?) { responseText = value }

    override fun setProblemType(value: ResponseType) { responseProblem = value }

    override fun setOptional(value: Boolean) { isMandatory = value }

    override fun setAuditTrail(value: MDDateTime?) { auditInfo = value }

    override fun setDisabled(value: Boolean) { isSkipped = value }
}
