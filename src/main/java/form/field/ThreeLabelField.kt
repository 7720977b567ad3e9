/*
 * Holds three label strings for a field whose options are 1 to 3, collected once into
 * localizedLabels in constructor order, so option n matches index n - 1. All other arguments go to
 * AbstractField.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

class ThreeLabelField(width: Int, rowIndex: Int, sortOrder: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String, helpText: String?, fieldIndex: Int, fieldOID: String, header: String, label: String, storedText: String?, responseProblem: ResponseType, optional: Boolean, auditTrail: MDDateTime?, visible: Boolean, frozen: Boolean, private var labelOne: String, private var labelTwo: String, private var labelThree: String, hidden: Boolean, disabled: Boolean, locked: Boolean, fieldVersion: String, responseValue: String?) : AbstractField(width, rowIndex, sortOrder, required, enabled, valueOverride, fieldType, dataFormat, helpText, fieldIndex, fieldOID, header, label, storedText, responseProblem, optional, auditTrail, visible, frozen, hidden, disabled, locked, fieldVersion, responseValue) {

    /**
     * Only setupLabels sets this, from init. Because it is a public var it can be replaced, and
     * getLabels returns whatever it holds at that moment.
     */
    lateinit var localizedLabels: ArrayList<String>

    private fun setupLabels() {
        localizedLabels = arrayListOf(labelOne, labelTwo, labelThree)
    }

    override val options: List<Int> get() {
        return listOf(1, 2, 3)
    }

    fun getLabels() : List<String> = localizedLabels

    init {
        setupLabels()
    }
 }
