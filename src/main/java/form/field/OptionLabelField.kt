/*
 * Extends AbstractField with a fixed six-point scale of even values from 0 to 10 and one label per
 * point. Every other constructor value is forwarded unchanged to AbstractField, with responseText
 * last. Only the six labels are kept here.
 */
package form.field

import com.qualedex.mitosis.utilities.MDDateTime
import app.model.FieldType
import app.model.ResponseType

class OptionLabelField(
        fieldIndex: Int,
        width: Int,
        rowIndex: Int,
        isRequired: Boolean,
        isEnabled: Boolean,
        valueOverride: Boolean?,
        fieldType: FieldType,
        dataFormat: String,
        helpText: String?,
        sortOrder: Int,
        fieldOID: String,
        header: String,
        label: String,
        storedValue: String?,
        responseProblem: ResponseType,
        isOptional: Boolean,
        subjectAuditTrail: MDDateTime?,
        isAnswered: Boolean,
        isDisabled: Boolean,
        isVisible: Boolean,
        isEditable: Boolean,
        isFrozen: Boolean,
        fieldVersion: String,
        private val option0Label: String,
        private val option2Label: String,
        private val option4Label: String,
        private val option6Label: String,
        private val option8Label: String,
        private val option10Label: String,
        responseText : String?
) : AbstractField(
        fieldIndex,
        width,
        rowIndex,
        isRequired,
        isEnabled,
        valueOverride,
        fieldType,
        dataFormat,
        helpText,
        sortOrder,
        fieldOID,
        header,
        label,
        storedValue,
        responseProblem,
        isOptional,
        subjectAuditTrail,
        isAnswered,
        isDisabled,
        isVisible,
        isEditable,
        isFrozen,
        fieldVersion,
        responseText
) {
    /**
     * A new list is built on each read, so changes made to it are not kept, and the values never
     * depend on constructor input.
     */
    override val options: List<Int> get() {
        return mutableListOf(0, 2, 4, 6, 8, 10)
    }

    /**
     * Labels follow the same order as options, so option4Label sits at index 2 beside the value 4.
     */
    val optionLabels: List<String?>
        get() = mutableListOf(option0Label, option2Label, option4Label, option6Label, option8Label, option10Label)
}
