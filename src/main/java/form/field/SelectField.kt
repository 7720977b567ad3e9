/*
 * A single-choice field whose answer is the code of one option from a list loaded from the
 * dictionary repository. loadOptions must run first, because the list starts empty: until then
 * every selection is marked out of range and the stored value is empty. Response values live in
 * this class's own fields. Most accessors are final, while setDisabled, setRequiredFlag,
 * isDefaultSelected, isSkipped and storedValue stay open for subclasses.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import app.repository.DictionaryResponseRepository
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.ArrayList

open class SelectField(
        fieldIndexValue: Int,
        widthValue: Int,
        recurrenceIndexValue: Int,
        requiredValue: Boolean,
        isCurrentValue: Boolean,
        usageControlledValue: Boolean?,
        fieldTypeValue: FieldType,
        dataFormatValue: String,
        mandatoryValue: String?,
        order: Int,
        fieldOIDValue: String,
        headerValue: String,
        groupIDValue: String,
        responseValValue: String?,
        responseTypeValue: ResponseType,
        optionalValue: Boolean,
        modifiedDateValue: MDDateTime?,
        disabledValue: Boolean,
        requiredValueAgain: Boolean,
        groupRepeatingValue: Boolean,
        groupOrderedValue: Boolean,
        isReadOnlyValue: Boolean,
        contentVersionSerializedValue: String,
        displayTextValue: String?
) : BaseField(fieldIndexValue, widthValue, recurrenceIndexValue, requiredValue, isCurrentValue,
        usageControlledValue, fieldTypeValue, dataFormatValue, mandatoryValue, order, fieldOIDValue,
        headerValue, groupIDValue, groupRepeatingValue, groupOrderedValue, isReadOnlyValue,
        contentVersionSerializedValue) {

    private var storedText: String? = null
    private var displayText: String? = null
    private var problemType: ResponseType = ResponseType.FatalResponseMissing
    private var hasResponse: Boolean = false
    private var responseRange: MDDateTime? = null
    private var isReadOnlyList: Boolean = false
    private var isRequiredList: Boolean = false
    /**
     * The getter is renamed on the JVM so it does not clash with getResponseOptions; only
     * loadOptions assigns a new list.
     */
    @get:JvmName("responseOptionsList") var responseOptions: List<CodedOption> = ArrayList()
        private set

    fun getResponseOptions() = responseOptions

    /**
     * The answer is kept as the option code's text, so matching compares responseText with each
     * code's toString. The first match wins, and null means no answer or a code that is not in the
     * current list.
     */
    fun findSelectedOption(): CodedOption? {
        return responseOptions.firstOrNull { responseText == it.code.toString() }
    }

    fun loadOptions(locale: String) {
        // Options are looked up by width and the given locale, and each call replaces the
        // previous list.
        responseOptions = DictionaryResponseRepository
                .getInstance()
                .getResponsesForForm(width, locale)
    }

    /**
     * setDisabled and setRequiredFlag go through their open setters, so a subclass override also
     * receives the constructor values.
     */
    init {
        this.storedText = responseValValue
        this.displayText = displayTextValue
        this.problemType = responseTypeValue
        this.hasResponse = optionalValue
        this.responseRange = modifiedDateValue
        setDisabled(disabledValue)
        setRequiredFlag(requiredValueAgain)
    }

    protected open fun setRequiredFlag(newRequiredValue: Boolean) {
        isRequiredList = newRequiredValue
    }

    /**
     * Stores the option's code even when the option is not in the loaded list; membership uses the
     * option's equals.
     */
    fun selectOption(newSubjectResponse: CodedOption) {

        val newResponseType = if (!responseOptions.contains(newSubjectResponse)) {
            ResponseType.FatalResponseOutOfRange
        } else {
            ResponseType.None
        }

        setProblemResponse(newSubjectResponse.code.toString(), newResponseType)
    }

    final override val value: String? get() {
        return displayText
    }

    override val isDefaultSelected: Boolean get() {
        return isRequiredList
    }

    final override val responseText: String? get() {
        return storedText
    }

    final override val responseProblem: ResponseType get() {
        return problemType
    }

    final override val isMandatory: Boolean get() {
        return hasResponse
    }

    final override val auditInfo: MDDateTime? get() {
        return responseRange
    }

    /**
     * The coded value of the selected option, or empty when nothing matches.
     */
    override val storedValue: String get() {
        return findSelectedOption()?.codedValue ?: ""
    }

    override val isSkipped: Boolean get() {
        return isReadOnlyList
    }

    final override fun setResponseValue(newResponseValue: String?) {
        displayText = newResponseValue
    }

    final override fun setStoredText(newStoredValue: String?) {
        storedText = newStoredValue
    }

    final override fun setProblemType(newResponseType: ResponseType) {
        problemType = newResponseType
    }

    final override fun setOptional(newMandatoryValue: Boolean) {
        hasResponse = newMandatoryValue
    }

    final override fun setAuditTrail(newModifiedDate: MDDateTime?) {
        responseRange = newModifiedDate
    }

    override fun setDisabled(newDisabledValue: Boolean) {
        isReadOnlyList = newDisabledValue
    }
}
