/*
 * Subclasses SelectField, forwarding all constructor arguments to it, and keeps the disabled and
 * requiredFlag values in two private fields. setDisabled and setRequiredFlag write those fields,
 * and isSkipped and isDefaultSelected read them back.
 */
package app.model

import com.qualedex.mitosis.utilities.MDDateTime
import form.field.SelectField

class FieldTemplate2 : SelectField {

    companion object {}

    constructor(width: Int, rowIndex: Int, sortOrder: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String, helpText: String?, fieldIndex: Int, fieldOID: String, header: String, label: String, responseText: String?, responseProblem: ResponseType, visible: Boolean, timestamp: MDDateTime?, disabled: Boolean, requiredFlag: Boolean, editable: Boolean, frozen: Boolean, changed: Boolean, fieldVersion: String, description: String?) : super(width, rowIndex, sortOrder, required, enabled, valueOverride, fieldType, dataFormat, helpText, fieldIndex, fieldOID, header, label, responseText, responseProblem, visible, timestamp, disabled, requiredFlag, editable, frozen, changed, fieldVersion, description) {
        // The false initializers of the private fields run after super returns but before this
        // body, so these calls are what give the fields the passed values.
        setDisabled(disabled)
        setRequiredFlag(requiredFlag)
    }

    override val isSkipped: Boolean get() {
        return disabledFlag
    }

    /**
     * For example, requiredFlag = true makes isDefaultSelected return true.
     */
    override val isDefaultSelected: Boolean get() {
        return requiredFlagValue
    }

    override fun setDisabled(disabled: Boolean) {
        disabledFlag = disabled
    }

    override fun setRequiredFlag(required: Boolean) {
        requiredFlagValue = required
    }

    private var disabledFlag: Boolean = false
    private var requiredFlagValue: Boolean = false
}
