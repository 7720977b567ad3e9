/*
 * A date field that keeps its stored text, display text, response problem and flags in its own
 * fields and exposes them through BaseField's overridden properties. The constructor hands layout
 * values to BaseField, and init routes the response values through the overridable setters. The
 * dataFormat pattern decides at construction whether the field has date, time and hour parts. New
 * dates are checked against the present and a fixed earliest date, and the companion parses stored
 * text into a Calendar and formats it back for storage.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import app.forms.FormatStatus
import app.forms.RaveDateFormatter
import com.qualedex.mitosis.utilities.MDDateTime
import com.qualedex.mitosis.utilities.convertCalendarToString
import com.qualedex.mitosis.utilities.convertStringToCalendar
import java.util.Calendar

open class DateField(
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
        dateFormatValueValue: String? = "",
        dateFormatTextValue: String? = "",
        displayTextValue: String?)
    : BaseField(fieldIndexValue, widthValue, recurrenceIndexValue, requiredValue, isCurrentValue,
        usageControlledValue, fieldTypeValue, dataFormatValue, mandatoryValue, order, fieldOIDValue,
        headerValue, groupIDValue, groupRepeatingValue, groupOrderedValue, isReadOnlyValue,
        contentVersionSerializedValue) {

    private var storedText: String? = null
    private var displayText: String? = null
    private var problemType: ResponseType = ResponseType.FatalResponseMissing
    private var hasResponse: Boolean = false
    private var responseDate: MDDateTime? = null
    private var isReadOnly: Boolean = false
    private var requiredFlag: Boolean = false
    /**
     * Computed once from dataFormat substrings at construction; afterwards they change only
     * through setHourPart, setDatePart and setTimePart.
     */
    private var hasHourField: Boolean = dataFormat.contains("HH")
    private var hasDateParts: Boolean = dataFormat.contains("yy") || dataFormat.contains("MM") ||
            dataFormat.contains("mm") || dataFormat.contains("dd")
    private var hasTimeParts: Boolean = dataFormat.contains("HH") || dataFormat.contains("hh") ||
            dataFormat.contains("nn") || dataFormat.contains("ss") ||
            dataFormat.contains("rr")
    private var dateFormatValue: String? = null
    private var dateFormatText: String? = null

    /**
     * Values go through the setters so a subclass override also sees the constructor values;
     * requiredValueAgain feeds isDefaultSelected, and optionalValue feeds isMandatory.
     */
    init {
        setStoredText(responseValValue)
        setProblemType(responseTypeValue)
        setOptional(optionalValue)
        setAuditTrail(modifiedDateValue)
        setDisabled(disabledValue)
        setRequiredFlag(requiredValueAgain)
        dateFormatValue = dateFormatValueValue
        dateFormatText = dateFormatTextValue
        setResponseValue(displayTextValue)
    }


    /**
     * Calendar months count from 0, so month 1 is February, giving 1 February 1900 with the
     * current time of day kept from getInstance.
     */
    fun getMinDate(): Calendar {
        val minDate = Calendar.getInstance()
        minDate.set(1900, 1, 1)
        return minDate
    }

    /**
     * Parses the stored response text, not the display text; null when there is none or dataFormat
     * is empty.
     */
    fun getResponseDate(): Calendar? {
        return parseDate(responseText, dataFormat)
    }

    fun getDateFormatValue() = dateFormatValue

    fun getDateFormatText() = dateFormatText

    fun hasHourPart():Boolean = hasHourField

    fun hasDatePart():Boolean = hasDateParts

    fun hasTimePart():Boolean = hasTimeParts

    override val value: String? get() {
        return displayText
    }

    fun setDateFormatValue(value:String?) {
        dateFormatValue = value
    }

    fun setDateFormatText(value:String?) {
        dateFormatText = value
    }

    fun setHourPart(value:Boolean) {
        hasHourField = value
    }
    fun setDatePart(value:Boolean) {
        hasDateParts = value
    }

    fun setTimePart(value:Boolean) {
        hasTimeParts = value
    }

    /**
     * Stores the date as text and picks one problem type, checked in order. A format with neither
     * date nor time parts marks the response missing whatever the date; otherwise a date after now
     * is a future concern, a date before getMinDate is a distant-past concern, and anything else
     * is None. Example: with format dd MMM yyyy, tomorrow gives ConcernDateResponseInFuture.
     */
    fun setResponseDateValue(newSubjectResponse: Calendar) {
        var newResponseType = ResponseType.None
        val responseString = convertCalendarToString(newSubjectResponse)
        if (!hasDateParts && !hasTimeParts) {
            newResponseType = ResponseType.FatalResponseMissing
        } else if (newSubjectResponse > Calendar.getInstance()) {
            newResponseType = ResponseType.ConcernDateResponseInFuture
        } else if (newSubjectResponse < getMinDate()) {
            newResponseType = ResponseType.ConcernDateResponseInDistantPast
        }

        setProblemResponse(responseString, newResponseType)
    }


    override val isDefaultSelected: Boolean get() {
        return requiredFlag
    }

    override val responseText: String? get() {
        return storedText
    }

    override val responseProblem: ResponseType get() {
        return problemType
    }

    override val isMandatory: Boolean get() {
        return hasResponse
    }

    override val auditInfo: MDDateTime? get() {
        return responseDate
    }

    /**
     * Stored text reformatted through dataFormat; empty when nothing parses or the formatter does
     * not report OK.
     */
    override val storedValue: String get() {
        return formatDate(responseText, dataFormat)
    }

    override val isSkipped: Boolean get() {
        return isReadOnly
    }

    // Protected setters

    override fun setResponseValue(newResponseValue: String?) {
        displayText = newResponseValue
    }

    override fun setStoredText(newStoredValue: String?) {
        storedText = newStoredValue
    }

    override fun setProblemType(newResponseType: ResponseType) {
        problemType = newResponseType
    }

    override fun setOptional(newMandatoryValue: Boolean) {
        hasResponse = newMandatoryValue
    }

    override fun setAuditTrail(newModifiedDate: MDDateTime?) {
        responseDate = newModifiedDate
    }

    override fun setDisabled(newDisabledValue: Boolean) {
        isReadOnly = newDisabledValue
    }

    protected open fun setRequiredFlag(newRequiredValue: Boolean) {
        requiredFlag = newRequiredValue
    }

    companion object {

        /**
         * The format only gates parsing: an empty format or null or empty text gives null, and
         * convertStringToCalendar parses the text without dataFormat.
         */
        fun parseDate(responseText: String?, dateFieldFormat: String): Calendar? {
            if (dateFieldFormat.isEmpty() || responseText == null || responseText.isEmpty()) return null
            return convertStringToCalendar(responseText)
        }

        /**
         * A failed parse hands null to formatCalendar. The formatter's status then decides: any
         * status other than OK yields an empty string.
         */
        fun formatDate(responseText: String?, dataFormat: String): String {
            val parser = RaveDateFormatter(dataFormat)
            val localCalendar = parser.formatCalendar(parseDate(responseText, dataFormat))
            return if (parser.status != FormatStatus.OK) {
                ""
            } else {
                localCalendar
            }
        }
    }
}
