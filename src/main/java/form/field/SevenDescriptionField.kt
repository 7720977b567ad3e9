/*
 * Holds seven description strings for a field whose options are 1 to 7, and exposes them as a list
 * built once in the init block. The list keeps constructor order, so option n pairs with the
 * description at index n - 1. All other arguments are passed to AbstractField.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

class SevenDescriptionField(width: Int, rowIndex: Int, sortOrder: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String, helpText: String?, fieldIndex: Int, fieldOID: String, header: String, label: String, storedText: String?, responseProblem: ResponseType, optional: Boolean, auditTrail: MDDateTime?, visible: Boolean, frozen: Boolean, private var bss7DescriptionOne: String,
                           private var bss7DescriptionTwo: String,
                           private var bss7DescriptionThree: String,
                           private var bss7DescriptionFour: String,
                           private var bss7DescriptionFive: String,
                           private var bss7DescriptionSix: String,
                           private var bss7DescriptionSeven: String,
                           hidden: Boolean,
                           disabled: Boolean,
                           locked: Boolean,
                           fieldVersion: String,
                           responseValue: String?) : AbstractField(width, rowIndex, sortOrder, required, enabled, valueOverride, fieldType, dataFormat, helpText, fieldIndex, fieldOID, header, label, storedText, responseProblem, optional, auditTrail, visible, frozen, hidden, disabled, locked, fieldVersion, responseValue) {

    /**
     * setupDescriptions fills this during construction, and reading it before then throws
     * UninitializedPropertyAccessException. Because it is a public var, callers can replace it.
     */
    lateinit var localizedBSSDescriptionTextList: ArrayList<String>

    private fun setupDescriptions() {
        localizedBSSDescriptionTextList = arrayListOf(bss7DescriptionOne,
                bss7DescriptionTwo,
                bss7DescriptionThree,
                bss7DescriptionFour,
                bss7DescriptionFive,
                bss7DescriptionSix,
                bss7DescriptionSeven)
    }

    /**
     * A new list is built on each read.
     */
    override val options: List<Int> get() {
        return listOf(1, 2, 3, 4, 5, 6, 7)
    }

    /**
     * Returns the stored list itself, not a copy, so replacing or changing it shows up here.
     */
    fun getBssDescriptions() : List<String> = localizedBSSDescriptionTextList

    init {
        setupDescriptions()
    }
 }
