package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

/**
 * Adds no behaviour of its own. Every argument is passed to SimpleField2 unchanged and in the same
 * order.
 */
class SimpleField(width: Int, rowIndex: Int, sortOrder: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String, helpText: String?, fieldIndex: Int, fieldOID: String, header: String, label: String, storedText: String?, responseProblem: ResponseType, optional: Boolean, auditTrail: MDDateTime?, visible: Boolean, frozen: Boolean, hidden: Boolean, disabled: Boolean,
                  locked: Boolean,
                  fieldVersion: String,
                  responseValue: String?) : SimpleField2(width, rowIndex, sortOrder, required, enabled, valueOverride, fieldType, dataFormat, helpText, fieldIndex, fieldOID, header, label, storedText, responseProblem, optional, auditTrail, visible, frozen, hidden, disabled, locked, fieldVersion, responseValue)
