/*
 * Keeps one answer's state for a choice field in private fields and checks integer answers against
 * the option list that each subclass supplies. The init block pushes the constructor arguments
 * through the overriding setters. The integer accessors read the stored text, and writes go
 * through setResponseAsInt, which picks a problem type before passing text and type to
 * setProblemResponse. storedValue reports a matching option only while the problem type is None.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

abstract class AbstractField(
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
) : BaseField(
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
    private var storedText: String? = null
    private var responseValue: String? = null
    private var problemType: ResponseType = ResponseType.FatalResponseMissing
    private var optional: Boolean = false
    private var auditTrail: MDDateTime? = null
    private var skipped: Boolean = false
    private var defaultSelected: Boolean = false

    /**
     * This block must stay below the field declarations: initializers run in source order, so an
     * init placed above them would have its values reset to the defaults. Names used here resolve
     * to the constructor parameters, which shadow the private fields of the same names.
     */
    init {
        setStoredText(storedText)
        setResponseValue(responseValue)
        setProblemType(responseProblem)
        setOptional(optional)
        setAuditTrail(auditInfo)
        setDisabled(skipped)
        setDefaultSelected(defaultSelected)
    }

    override fun setResponseValue(value: String?) {
        this.responseValue = value
    }

    override fun setStoredText(text: String?) {
        this.storedText = text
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

    override fun setDisabled(disabled: Boolean) {
        this.skipped = disabled
    }

    protected open fun setDefaultSelected(defaultSelected: Boolean) {
        this.defaultSelected = defaultSelected
    }

    abstract val options: List<Int>

    /**
     * Parses the stored text, so "3" gives 3 and null gives null, while text such as "abc" or ""
     * makes toInt throw NumberFormatException.
     */
    fun getResponseAsInt(): Int? {
        var responseAsInt: Int? = null
        val responseText = responseText
        if (responseText != null) responseAsInt = responseText.toInt()
        return responseAsInt
    }

    // The selection screens read and set the answer as a property.
    @get:JvmName("responseAsIntValue")
    @set:JvmName("setResponseAsIntValue")
    var responseAsInt: Int?
        get() = getResponseAsInt()
        set(value) = setResponseAsInt(value)

    /**
     * A second name for the same getter and setter pair as responseAsInt, so reading or writing
     * either one acts on the same stored text.
     */
    var selectedValue: Int?
        get() = getResponseAsInt()
        set(value) = setResponseAsInt(value)

    /**
     * Example with options 1 to 5: null stores null as FatalResponseMissing, -1 stores "-1" as
     * FatalResponseMissing, 7 stores "7" as FatalResponseOutOfRange, and 3 stores "3" as None. The
     * text is kept even when the value is rejected, and zero is not negative, so it passes
     * whenever an option list contains it.
     */
    fun setResponseAsInt(responseAsInt: Int?) {
        if (responseAsInt == null) setProblemResponse(null, ResponseType.FatalResponseMissing)
        else {
            var newState = ResponseType.None
            if (responseAsInt < 0) newState = ResponseType.FatalResponseMissing
            else if (!options.contains(responseAsInt))
                newState = ResponseType.FatalResponseOutOfRange
            setProblemResponse(responseAsInt.toString(), newState)
        }
    }

    override val value: String? get() {
        return responseValue
    }

    override val isDefaultSelected: Boolean get() {
        return defaultSelected
    }

    override val responseText: String? get() {
        return this.storedText
    }

    override val responseProblem: ResponseType get() {
        return this.problemType
    }

    override val isMandatory: Boolean get() {
        return this.optional
    }

    override val auditInfo: MDDateTime? get() {
        return this.auditTrail
    }

    /**
     * The text must equal an option's decimal form exactly, so "03" matches nothing and gives "".
     * Any text also gives "" whenever the problem type is not None.
     */
    override val storedValue: String get() {
        var storedValue: Any? = options.find { it.toString() == responseText }
        if (storedValue == null) storedValue = ""
        if (responseProblem == ResponseType.None) return storedValue.toString() else return ""
    }

    override val isSkipped: Boolean get() {
        return skipped
    }
}
