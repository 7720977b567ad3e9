/*
 * A free-text field that keeps its answer as a string with no option list. The constructor passes
 * the shared arguments to BaseField and then routes the answer state through the overriding
 * setters. Later, setResponse sets the text and problem type together through setProblemResponse,
 * and getMaxLength reads the length limit from dataFormat. Unlike the choice fields, storedValue
 * returns the raw text whatever the problem type.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

open class SimpleField2 : BaseField {
    private var storedText: String? = null
    private var responseValue: String? = null
    /**
     * The None default matters only before the constructor body runs; the body overwrites it with
     * the responseProblem argument.
     */
    private var problemType: ResponseType = ResponseType.None
    private var optional: Boolean = false
    private var auditTrail: MDDateTime? = null
    private var skipped: Boolean = false
    private var defaultSelected = false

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
        // Property initializers run before this body, so the values assigned here are the ones
        // that stick.
        setStoredText(storedText)
        setResponseValue(responseValue)
        setProblemType(responseProblem)
        setOptional(optional)
        setAuditTrail(auditInfo)
        setDisabled(skipped)
        this.defaultSelected = defaultSelected
    }

    /**
     * Despite its parameter name, this writes responseValue, which value returns; the stored text
     * is set separately by setStoredText.
     */
    override fun setResponseValue(storedValue: String?) {
        responseValue = storedValue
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
        this.auditTrail = auditInfo
    }

    override fun setDisabled(skipped: Boolean) {
        this.skipped = skipped
    }

    /**
     * Only null counts as missing; any other text, an empty one included, is an answer.
     */
    fun setResponse(responseText: String?) = setProblemResponse(
        responseText,
        if (responseText == null) ResponseType.FatalResponseMissing else ResponseType.None
    )

    /**
     * Null text reads as "", so an unanswered field and an empty answer look the same here.
     */
    fun getResponse(): String = responseText ?: ""

    /**
     * A Rave text format such as "$20" allows 20 characters; a format without a length allows any.
     */
    fun getMaxLength(): Int = dataFormat.removePrefix("$").toIntOrNull() ?: Int.MAX_VALUE

    /**
     * Leaves every stored value unchanged when called on this field.
     */
    override fun markMissing() {
        return
    }

    override val value: String? get() {
        return responseValue
    }

    override val isDefaultSelected: Boolean get() {
        return defaultSelected
    }

    override val responseText: String? get() {
        return storedText
    }

    override val responseProblem: ResponseType get() {
        return problemType
    }

    override val isMandatory: Boolean get() {
        return optional
    }

    override val auditInfo: MDDateTime? get() {
        return auditTrail
    }

    /**
     * Returns the text whatever the problem type, and gives "" only when the text is null.
     */
    override val storedValue: String get() {
        return responseText ?: ""
    }

    override val isSkipped: Boolean get() {
        return skipped
    }
}
