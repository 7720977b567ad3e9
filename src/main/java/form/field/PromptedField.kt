/*
 * Answerable field on top of BaseField that holds its own response state: response text, value,
 * mandatory and skipped flags, default selection and audit timestamp. None of that state is handed
 * to BaseField. The init block copies it from the constructor into the properties. After
 * construction, outside code changes it only through the set… overrides, because the property
 * setters are private or protected.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

class PromptedField(
    id: Int, orderOverride: Int, fieldIndex: Int,
    mdDateTime: Boolean, active: Boolean, labels: Boolean?, fieldType: FieldType, dataFormat: String,
    questionText: String?, text: Int, fieldOID: String, header: String, label: String,
    responseText: String?, isMandatory: Boolean, auditInfo: MDDateTime?, isSkipped: Boolean,
    isDefaultSelected: Boolean, mediaContent: Boolean, precision: Boolean, pdfState: Boolean,
    fieldVersion: String, value: String?
) : BaseField(
        id, orderOverride, fieldIndex, mdDateTime, active, labels, fieldType, dataFormat, questionText, text, fieldOID, header, label,
        mediaContent, precision, pdfState, fieldVersion
    ) {
    override var responseText: String? = null
        private set
    override var value: String? = null
        protected set
    override var isMandatory = false
        protected set
    override var auditInfo: MDDateTime? = null
        private set
    override var isSkipped = false
        private set
    override var isDefaultSelected = false
        protected set

    // Always reports the default problem type; assigned values are stored but not returned
    override var responseProblem: ResponseType = defaultResponseProblem
        get() = defaultResponseProblem
        protected set

    /**
     * The properties start as null or false, and this block then assigns the constructor
     * parameters, which shadow the property names here. The block must stay below the property
     * declarations, or their initializers would reset the copied values.
     */
    init {
        this.responseText = responseText
        this.value = value
        this.isMandatory = isMandatory
        this.auditInfo = auditInfo
        this.isSkipped = isSkipped
        this.isDefaultSelected = isDefaultSelected
    }

    /**
     * Constant: it reads neither value nor responseText.
     */
    override val storedValue: String
        get() = ""

    companion object {
        private val defaultResponseProblem = ResponseType.None
    }
    /**
     * The this. prefix is required because the parameter is also named value, and a bare
     * assignment would target the read-only parameter and fail to compile.
     */
    override fun setResponseValue(value: String?) { this.value = value }

    override fun setStoredText(value: String?) { responseText = value }

    override fun setProblemType(value: ResponseType) { responseProblem = value }

    override fun setOptional(value: Boolean) { isMandatory = value }

    /**
     * Only route for changing the audit timestamp after construction, since the auditInfo setter
     * is private.
     */
    override fun setAuditTrail(value: MDDateTime?) { auditInfo = value }

    override fun setDisabled(value: Boolean) { isSkipped = value }
}
