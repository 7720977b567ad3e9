package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

/**
 * Extends BaseField directly and has no options, so the stored text is taken as is, with no range
 * check.
 */
class SimpleField2 : BaseField {
    private var storedText: String? = null
    private var value: String? = null
    /**
     * Starts as None, whereas AbstractField starts as FatalResponseMissing.
     */
    private var problemType: ResponseType = ResponseType.None
    private var optional: Boolean = false
    private var auditInfo: MDDateTime? = null
    private var skipped: Boolean = false
    private var isDefaultSelected = false

    constructor(
        fieldLocation: Int,
        routeType: Int,
        interviewId: Int,
        activeFlag: Boolean,
        revisionFlag: Boolean,
        requirementFlag: Boolean?,
        fieldType: FieldType,
        dataFormat: String,
        helpText: String?,
        visitNumber: Int,
        fieldOID: String,
        header: String,
        label: String,
        storedText: String?,
        responseProblem: ResponseType,
        optional: Boolean,
        auditInfo: MDDateTime?,
        skipped: Boolean,
        defaultSelected: Boolean,
        locked: Boolean,
        editable: Boolean,
        flagged: Boolean,
        fieldVersion: String,
        responseValue: String?
        ) : super(
        fieldLocation,
        routeType,
        interviewId,
        activeFlag,
        revisionFlag,
        requirementFlag,
        fieldType,
        dataFormat,
        helpText,
        visitNumber,
        fieldOID,
        header,
        label,
        locked,
        editable,
        flagged,
        fieldVersion
    ) {
        // Runs after the property initializers, so the defaults above do not overwrite these
        // values.
        setStoredText(storedText)
        setResponseValue(responseValue)
        setProblemType(responseProblem)
        setOptional(optional)
        setAuditTrail(auditInfo)
    }

    /**
     * Sets value, not storedText, despite the parameter name.
     */
    override fun setResponseValue(storedValue: String?) {
        value = storedValue
    }

    override fun setStoredText(text: String?) {
        storedText = text
    }

    override fun setProblemType(problemType: ResponseType) {
        this.problemType = problemType
    }

    override fun setOptional(optional: Boolean) {
        this.optional = optional
    }

    override fun setAuditTrail(auditInfo: MDDateTime?) {
        this.auditInfo = auditInfo
    }

    override fun setDisabled(skipped: Boolean) {
        this.skipped = skipped
    }

    /**
     * Has no effect on this field's state.
     */
    override fun markMissing() {
        return
    }

    override fun getValue(): String? {
        return value
    }

    override fun isDefaultSelected(): Boolean {
        return isDefaultSelected
    }

    override fun getResponseText(): String? {
        return storedText
    }

    override fun getResponseProblem(): ResponseType {
        return problemType
    }

    override fun isMandatory(): Boolean {
        return optional
    }

    override fun getAuditInfo(): MDDateTime? {
        return auditInfo
    }

    /**
     * Returns the text whatever the problem type. Null text gives an empty string.
     */
    override fun getStoredValue(): String {
        return getResponseText() ?: ""
    }

    override fun isSkipped(): Boolean {
        return skipped
    }
}
