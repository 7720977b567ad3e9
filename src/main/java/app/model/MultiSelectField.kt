/*
 * Represents a multiple-choice form field whose answer is kept as a comma-separated list of option
 * codes in responseText. The init block copies the constructor arguments into this class's own
 * private state through the overriding setters, and the overridden getters read that state back.
 * The options list is empty until loadOptions fetches entries from DictionaryResponseRepository by
 * the stored ids for a locale, so getSelectedOptions finds nothing before that call.
 * setSubjectResponse turns a chosen list back into codes and then reloads the options.
 */
package app.model

import app.forms.localeFor
import app.repository.DictionaryResponseRepository
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.MDDateTime
import form.field.BaseField
import form.field.CodedOption

/**
 * Multiple-selection field
 */
class MultiSelectField(
    width: Int,
    rowIndex: Int,
    fieldIndex: Int,
    isRequired: Boolean,
    isTextEditAllowed: Boolean,
    valueHasChanged: Boolean?,
    fieldType: FieldType,
    dataFormat: String,
    fieldWidth: String?,
    fieldSortOrder: Int,
    fieldOID: String,
    header: String,
    label: String,
    responseText: String?,
    responseProblem: ResponseType,
    isOptional: Boolean,
    responseProblemRef: MDDateTime?,
    hidden: Boolean,
    readOnly: Boolean,
    isPDFField: Boolean,
    showConfirmationCheckBox: Boolean,
    mandatoryCheckBox: Boolean,
    fieldVersion: String,
    pdfResponse: String?,
) : BaseField(
    width,
    rowIndex,
    fieldIndex,
    isRequired,
    isTextEditAllowed,
    valueHasChanged,
    fieldType,
    dataFormat,
    fieldWidth,
    fieldSortOrder,
    fieldOID,
    header,
    label,
    isPDFField,
    showConfirmationCheckBox,
    mandatoryCheckBox,
    fieldVersion
) {

    /**
     * Changed only by setStoredText within this class; the init block sets it from the constructor
     * argument.
     */
    override var responseText: String? = null
        private set

    private var responseValue: String? = null

    private var hidden: Boolean = false

    private var readOnly: Boolean = false

    override var responseProblem: ResponseType
        private set

    private var isOptional: Boolean

    private var responseProblemRef: MDDateTime?

    private var options: List<CodedOption>

    /**
     * Maps each stored code to the loaded option with the same code, so text "3,1" with options 1
     * and 3 loaded gives [option 3, option 1]; codes with no loaded option are dropped, and
     * repeated codes repeat.
     */
    fun getSelectedOptions(): List<CodedOption> {
        val values = mutableListOf<CodedOption>()
        if (responseText.isNullOrEmpty()) return values

        val selectedValues = responseText?.split(",")
        // keeps the order of the stored codes
        selectedValues?.forEach { value ->
            options.firstOrNull { it.code.toString() == value }?.let { values.add(it) }
        }

        return values
    }

    /**
     * Inside this block the constructor parameters shadow the same-named properties, so each
     * setter call stores the value that was passed in.
     */
    init {
        options = ArrayList()
        this.responseProblem = ResponseType.FatalResponseMissing
        this.isOptional = false
        this.responseProblemRef = null
        setStoredText(responseText)
        setResponseValue(pdfResponse)
        setProblemType(responseProblem)
        setOptional(isOptional)
        setAuditTrail(responseProblemRef)
        setDisabled(hidden)
        setDefaultSelected(readOnly)
    }

    /**
     * Every comma-separated part must parse as an Int, so text like "1, 2" throws
     * NumberFormatException; blank text clears the options without a repository call.
     */
    fun loadOptions(locale: String) {
        options = if (responseText.isNullOrBlank()) listOf()
        else {
            val repository: DictionaryResponseRepository =
                DictionaryResponseRepository.getInstance()
            val identifiers: List<Int>? =
                responseText?.split(",")?.map { i -> i.toInt() }
            identifiers?.let { repository.getResponsesByIds(it, locale) } ?: listOf()
        }
    }

    /**
     * An empty list yields empty text with FatalResponseMissing, and any other list yields its
     * codes joined by commas with None; options are then reloaded for the locale from
     * localeFor(true).
     */
    fun setSubjectResponse(newSubjectResponse: List<CodedOption>) {
        var responseText: String = ""
        var responseProblem: ResponseType = ResponseType.None
        if (newSubjectResponse.isEmpty()) {
            responseProblem = ResponseType.FatalResponseMissing
        } else {
            responseText = newSubjectResponse.joinToString(",", transform = { it.code.toString() })
        }
        setProblemResponse(responseText, responseProblem)
        val locale = Mitosis.helpers.localeCode(localeFor(true))
        loadOptions(locale)
    }

    /**
     * Reads what setResponseValue stored, which starts as pdfResponse.
     */
    override val value: String? get() = responseValue
    override val isDefaultSelected: Boolean get() = readOnly

    override fun setResponseValue(value: String?) {
        responseValue = value
    }

    override fun setProblemType(responseProblem: ResponseType) {
        this.responseProblem = responseProblem
    }

    override val isMandatory: Boolean get() = isOptional

    override fun setOptional(isOptional: Boolean) {
        this.isOptional = isOptional
    }

    override val auditInfo: MDDateTime? get() = responseProblemRef

    override fun setAuditTrail(auditTrail: MDDateTime?) {
        this.responseProblemRef = auditTrail
    }

    override val storedValue: String get() = " "

    override fun setStoredText(value: String?) {
        responseText = value
    }

    override val isSkipped: Boolean get() = hidden

    override fun setDisabled(skipped: Boolean) {
        hidden = skipped
    }

    protected fun setDefaultSelected(defaultSelected: Boolean) {
        readOnly = defaultSelected
    }
}
