/*
 * Each response setting is held in a private backing field, written by one override setter and
 * read by its matching getter. The init block feeds the description, notes, optional and
 * auditTrail arguments through those setters, and the remaining arguments go to BaseField.
 * storedValue is recomputed on every read by looking up a form by rowIndex and formatting that
 * form's completion time with dataFormat.
 */
package form.field

import app.exception.FatalSequenceException
import app.model.FieldType
import app.model.ResponseType
import app.repository.FormRepository2
import app.forms.FormatStatus
import app.forms.RaveDateFormatter
import com.qualedex.mitosis.utilities.MDDateTime

class EditableFormField(width: Int, rowIndex: Int, sortOrder: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String, helpText: String?, fieldIndex: Int, fieldOID: String, header: String, label: String, description: String?, optional: Boolean, auditTrail: MDDateTime?, visible: Boolean, frozen: Boolean, locked: Boolean,
                        fieldVersion: String,
                        notes: String?) : BaseField(width, rowIndex, sortOrder, required, enabled, valueOverride, fieldType, dataFormat, helpText, fieldIndex, fieldOID, header, label, visible, frozen, locked, fieldVersion) {

    /**
     * Each backing field here pairs with a differently named setter and getter: description keeps
     * the stored text, notes keeps the response value, required3 keeps the optional flag,
     * responseValue keeps the audit time and hidden keeps the disabled flag.
     */
    private var description: String? = null
    private var notes: String? = null
    private var required3: Boolean = false
    private var responseValue: MDDateTime? = null
    private var problemType: ResponseType = ResponseType.None
    private var hidden: Boolean = false
    private var valid: Boolean = false

    override fun setResponseValue(value: String?) {
        notes = value
    }

    override fun setStoredText(value: String?) {
        description = value
    }

    override val value: String? get() = notes

    override fun setProblemType(value: ResponseType) {
        problemType = value
    }

    override val responseProblem: ResponseType get() {
        return problemType
    }

    /**
     * The optional flag is stored in required3 and read back by isMandatory.
     */
    override fun setOptional(value: Boolean) {
        required3 = value
    }

    override fun setAuditTrail(value: MDDateTime?) {
        responseValue = value
    }

    /**
     * The disabled flag is stored in the field named hidden, and isSkipped reports it.
     */
    override fun setDisabled(value: Boolean) {
        hidden = value
    }

    override val responseText: String? get() = description

    override val isMandatory: Boolean get() = required3

    override val auditInfo: MDDateTime? get() = responseValue

    override val isSkipped: Boolean get() = hidden

    override val isDefaultSelected: Boolean get() = valid

    // The owning form must exist; its completion time is formatted with this field's data format
    override val storedValue: String get() {
        var storedValue = ""
        // The let block ends in an assignment, so it yields Unit and the elvis throw is reached
        // only when findFormById returns null. A found form with no completion time gives an empty
        // string.
        FormRepository2.instance.findFormById(rowIndex)?.let {
            storedValue = formatValue(dataFormat, it.completedAt)
        } ?: throw FatalSequenceException("Form with id $rowIndex not found")
        return storedValue
    }

    /**
     * This block runs after the property initializers above, so the constructor values are not
     * reset to their defaults. Inside it, the names refer to the constructor parameters, not the
     * private fields.
     */
    init {
        setStoredText(description)
        setResponseValue(notes)
        setOptional(optional)
        setAuditTrail(auditTrail)
    }

    companion object {

        /**
         * Returns an empty string when dataFormat is empty, when dateTime is null or when the
         * formatter reports any status other than OK.
         */
        fun formatValue(dataFormat: String, dateTime: MDDateTime?): String {
            if (dataFormat.isNotEmpty() && dateTime != null) {
                val dateFormatter = RaveDateFormatter(dataFormat)
                val formattedDate = dateFormatter.formatCalendar(dateTime.calendar)
                if (dateFormatter.status == FormatStatus.OK) {
                    return formattedDate
                }
            }
            return ""
        }

    }


}
