/*
 * Defines a form field built on DateField that forwards every constructor argument, passing
 * pdfResponse as displayTextValue. It keeps its own responseProblem, skipped flag and
 * default-selected flag, which its overriding setters write and its getters read.
 */
package app.model

import com.qualedex.mitosis.utilities.MDDateTime
import form.field.DateField

class SimpleField(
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
) : DateField(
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
    responseText,
    responseProblem,
    isOptional,
    responseProblemRef,
    hidden,
    readOnly,
    isPDFField,
    showConfirmationCheckBox,
    mandatoryCheckBox,
    fieldVersion,
    // the two parameters before this one keep their defaults
    displayTextValue = pdfResponse
) {

    companion object {
        /**
         * Used both as the initial value of responseProblem and in the init block.
         */
        private val DEFAULT_RESPONSE_PROBLEM: ResponseType = ResponseType.None
    }

    override var responseProblem: ResponseType = DEFAULT_RESPONSE_PROBLEM
        private set

    private var hidden: Boolean = false

    private var readonly: Boolean = false

    /**
     * These calls do not use the constructor arguments, so right after construction
     * responseProblem is None and isSkipped and isDefaultSelected are false, whatever was passed
     * in, until the setters are called again.
     */
    init {
        setProblemType(DEFAULT_RESPONSE_PROBLEM)
        setDisabled(false)
        setRequiredFlag(false)
    }

    override fun setProblemType(responseProblem: ResponseType) {
        this.responseProblem = responseProblem
    }

    override val isSkipped: Boolean get() = hidden

    /**
     * The parameter shadows the property, so this.hidden is needed to write the field.
     */
    override fun setDisabled(hidden: Boolean) {
        this.hidden = hidden
    }

    /**
     * Returns the flag written by setRequiredFlag.
     */
    override val isDefaultSelected: Boolean get() = readonly

    override fun setRequiredFlag(readonly: Boolean) {
        this.readonly = readonly
    }
}
